/*
 * Robolectric tests that run screens against a data directory of JSON replies for an empty store,
 * and check what the screens show or request when lists are empty, requests fail or fields are
 * missing. emptyShop builds that directory for each test instance through the data field, and the
 * ShopServer rule is handed the same directory. Tests that need other replies write more files
 * into it with put before or during a run. Assertions read recorded requests through
 * server.requests and server.last, the latest toast through toast(), and visible text through
 * texts().
 */
package com.brinofen.app.activity.koubei;

import static com.brinofen.app.activity.profile.order.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brinofen.app.R;
import com.brinofen.app.activity.TabMainActivity;
import com.brinofen.app.activity.find.FindSpecialActivity;
import com.brinofen.app.activity.koubei.shop.ShopClassifyTitleActivity;
import com.brinofen.app.activity.koubei.shop.ShopCouponListActivity;
import com.brinofen.app.adapter.koubei.KoubeiAdapter;
import com.brinofen.app.shop.theme.activity.ShopThemeDetailActivity;
import com.brinofen.app.testutil.ShopServer;
import com.brinofen.app.widget.listview.PullRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Empty lists, failed requests and empty fields of the purchase tab, stores, brands, masters, discover, albums and themes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class StoreAndSaleRulesTest {

    /** A store with nothing in it, one upcoming-sale class with no sales; every other path fails (404). */
    private static File emptyShop() {
        try {
            // createTempDirectory makes a new directory on every call, so one test's overrides
            // never reach another test's data.
            File dir = Files.createTempDirectory("empty-shop").toFile();
            // The store body has empty product, promotion_entries and promotion_bar arrays, and
            // the same body answers both getDetail and getNewestShop; its store_id 88 is the id
            // the store tests pass in their intents.
            String store = "{\"status\":1,\"data\":{\"store_id\":88,\"store_name\":\"空空小店\",\"member_id\":\"2088\",\"product\":[],\"promotion_entries\":[],\"promotion_bar\":[]}}";
            // This reply is shared by every list endpoint that should come back successful but
            // empty: status 1 with an empty data array.
            String none = "{\"status\":1,\"data\":[]}";
            // Each pair is a path under dir, without its .json suffix, and its body. The groupon
            // category list holds one class of type 2 while lists returns an empty groupon array,
            // so the purchase tab gets a class with no sales in it.
            String[][] docs = {
                    {"Shop/Store/getDetail", store}, {"Shop/Store/getNewestShop", store},
                    {"Shop/Theme/getStoreTheme", none}, {"Shop/Store/getStoreIndexGoods", none},
                    {"Market/Coupon/get_store_recommend_coupon", none}, {"Search/Goods/goods_list", none},
                    {"Shop/Groupon/getcate", "{\"status\":1,\"data\":{\"list\":[{\"cid\":\"2\",\"name\":\"即将开抢\",\"type\":\"2\"}]}}"},
                    {"Shop/Groupon/lists", "{\"status\":1,\"data\":{\"groupon\":[]}}"}};
            for (String[] doc : docs) {
                put(dir, doc[0], doc[1]);
            }
            return dir;
        } catch (IOException e) {
            // The IOException is wrapped as unchecked so that the field initializer calling
            // emptyShop needs no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Writes json as UTF-8 to dir/path.json. Files.write truncates an existing file, so a test can
     * replace a reply partway through, as the price-range and theme tests do.
     */
    private static void put(File dir, String path, String json) throws IOException {
        File file = new File(dir, path + ".json");
        // Paths such as Shop/Store/getDetail nest folders, so the parent directories are created
        // before the write.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The text expected in a toast or an inline tip after a request fails.
     */
    private static final String BUSY = "服务器正忙，请稍后再试";

    /**
     * Instance fields initialize in declaration order, so data must stay above server; otherwise
     * the rule would be built with a null directory.
     */
    private final File data = emptyShop();

    @Rule
    public final ShopServer server = new ShopServer(data);

    @Test
    public void emptyStoreShowsTheDecorationHintAndEmptyTabs() {
        // The store id 88 matches store_id in the body that emptyShop writes for getDetail.
        KouBeiShopActivity shop = start(KouBeiShopActivity.class, intent(KouBeiShopActivity.class).putExtra("koubei_store_id", "88"));
        assertTrue(ShopServer.idleUntil(() -> texts(shop).contains("店铺装修中，请切换到其他页签逛逛！")));
        // The message argument prints every visible text if the empty-tab hint is missing.
        assertTrue(texts(shop).toString(), texts(shop).contains("暂无数据~"));
    }

    @Test
    public void noUpcomingSalesShowsARetryThatAsksAgain() {
        TabMainActivity main = start(TabMainActivity.class, intent(TabMainActivity.class));
        main.findViewById(R.id.tab_main_buy).performClick();
        assertTrue(ShopServer.idleUntil(() -> texts(main).contains("暂无内容\n点我刷新")));
        // The count is taken after the tab's own first loads, so the test measures only what the
        // retry tap adds, whatever the tab asked for on start.
        int asked = server.requests("/Shop/Groupon/lists").size();
        tap(main, "暂无内容\n点我刷新");
        server.settle();
        // Exactly one more lists request is expected: the retry asks once, not zero or twice.
        assertEquals(asked + 1, server.requests("/Shop/Groupon/lists").size());
    }

    @Test
    public void promotionWithAFailedDetailAsksNoGoodsAndAHalfPriceRangeIsRefused() {
        // emptyShop writes no file for Market/Promotion/getDetail, so the detail request for
        // promotion 601 fails.
        ShopCouponListActivity list = start(ShopCouponListActivity.class, intent(ShopCouponListActivity.class).putExtra("act_id", "601").putExtra("act_type", "1"));
        server.settle();
        assertEquals("601", server.last("/Market/Promotion/getDetail").field("market_id"));
        // After the detail fails, no join-goods request is recorded.
        assertEquals(null, server.last("/Market/Promotion/promotion_join_goods"));
        // Only the lowest price is typed and the highest is left empty; the confirm must be
        // refused with a toast.
        type(list, R.id.lowest_price, "10");
        list.findViewById(R.id.confirm).performClick();
        assertEquals("请输入价格", toast());
        server.settle();
        // Even after settling, the refused range sends no goods request.
        assertEquals(null, server.last("/Market/Promotion/promotion_join_goods"));
    }

    @Test
    public void brandWithoutIdAsksNothingAndFailedBrandListShowsATip() {
        // The intent carries no koubei_brand_id; adding the two counts lets one assertion show
        // that neither request was made.
        start(KouBeiBrandActivity.class, intent(KouBeiBrandActivity.class));
        server.settle();
        assertEquals(0, server.requests("/Brand/Master/brand_share").size() + server.requests("/Shop/TopRank/brand_goods_rank").size());
        // No allbrand file exists, so the brand list request fails and the busy toast is expected.
        start(KouBeiBrandAllActivity.class, intent(KouBeiBrandAllActivity.class));
        server.settle();
        assertEquals(BUSY, toast());
    }

    @Test
    public void masterCannotFollowHimselfAndAShortPageAsksNoMore() throws IOException {
        logIn();
        // Files are written after the rule has started, so the master screen reads them when it
        // asks.
        put(data, "Brand/Master/masterlist", "{\"status\":1,\"data\":[{\"id\":\"1\",\"name\":\"辅食达人\"}]}");
        // user_id 1001 is the id that logged-in requests carry in StoresBrandsMastersTest, so the
        // listed user is the signed-in user.
        put(data, "Brand/Master/userlist", "{\"status\":1,\"data\":[{\"user_id\":\"1001\",\"nickname\":\"我自己\",\"share\":[]}]}");
        KouBeiMasterActivity masters = start(KouBeiMasterActivity.class, intent(KouBeiMasterActivity.class).putExtra("koubei_master_sort", 1));
        assertTrue(ShopServer.idleUntil(() -> texts(masters).contains("我自己")));
        // Tapping the follow button on one's own row must give a toast and send no idol request.
        tap(masters.findViewById(R.id.list_view_item_master_concern_status));
        assertEquals("不能关注自己哦", toast());
        ((PullRefreshListView) masters.findViewById(R.id.lv_master)).getPullRefreshHelper().checkLoadMore();
        // The reply held one row, a short page, so load-more toasts instead of asking again.
        assertEquals("没有更多了", toast());
        server.settle();
        // One userlist request for the first page and none for load-more; no follow request
        // either.
        assertEquals(1, server.requests("/Brand/Master/userlist").size());
        assertEquals(0, server.requests("/Social/SocialRelation/idol").size());
    }

    @Test
    public void koubeiSharesResetWithNoListShowNoRows() throws IOException {
        put(data, "Brand/Master/recom_share", "{\"status\":1,\"data\":[{\"share_id\":\"1\",\"share_title\":\"米粉测评\"},{\"share_id\":\"2\",\"share_title\":\"辅食日记\"}]}");
        KouBeiTabActivity koubei = start(KouBeiTabActivity.class, intent(KouBeiTabActivity.class));
        assertTrue(ShopServer.idleUntil(() -> texts(koubei).contains("米粉测评")));
        // Reaches the private mKoubeiAdapter through reflection and resets it with two nulls; the
        // share rows must disappear rather than stay or crash.
        ReflectionHelpers.<KoubeiAdapter>getField(koubei, "mKoubeiAdapter").resetDatas(null, null);
        assertFalse(texts(koubei).contains("米粉测评"));
    }

    @Test
    public void priceRangeWithNoGoodsShowsNoneOfTheEarlierGoods() throws IOException {
        // Builds a page of ten goods: i = 0 gives id 600 with no leading comma, then 601 to 609
        // follow, all under the same name.
        StringBuilder page = new StringBuilder("{\"status\":1,\"data\":[");
        for (int i = 0; i < 10; i++) {
            page.append(i == 0 ? "" : ",").append("{\"id\":\"60" + i + "\",\"goods_id\":\"60" + i + "\",\"name\":\"棉麻抱枕\",\"price\":\"59.00\"}");
        }
        put(data, "Search/Goods/goods_list", page + "]}");
        ShopClassifyTitleActivity goods = start(ShopClassifyTitleActivity.class, intent(ShopClassifyTitleActivity.class).putExtra("koubei_store_id", "88"));
        assertTrue(ShopServer.idleUntil(() -> texts(goods).contains("棉麻抱枕")));
        // With ten rows the list shows its load-more footer, which the filtered empty result must
        // then hide.
        assertTrue(texts(goods).contains("上拉加载更多"));
        // The reply is swapped to an empty list before the price filter, so the filter's request
        // gets no goods.
        put(data, "Search/Goods/goods_list", "{\"status\":1,\"data\":[]}");
        type(goods, R.id.lowest_price, "1000");
        type(goods, R.id.heighest_price, "2000");
        goods.findViewById(R.id.confirm).performClick();
        server.settle();
        // The lowest price typed is sent as s_price.
        assertEquals("1000", server.last("/Search/Goods/goods_list").field("s_price"));
        // None of the earlier ten rows may linger after the empty filtered reply.
        assertFalse(texts(goods).contains("棉麻抱枕"));
        assertTrue(texts(goods).contains("暂无商品"));
        assertFalse(texts(goods).contains("上拉加载更多"));
    }

    @Test
    public void discoverTabTellsOfEachFailedSection() {
        TabMainActivity main = start(TabMainActivity.class, intent(TabMainActivity.class));
        // The main screen settles first so its start-up toasts are counted in the baseline, not in
        // the difference.
        server.settle();
        int shown = ShadowToast.shownToastCount();
        main.findViewById(R.id.tab_main_discover).performClick();
        server.settle();
        // Five new toasts after opening the discover tab: one for each section whose request
        // fails, the last being the busy text.
        assertEquals(5, ShadowToast.shownToastCount() - shown);
        assertEquals(BUSY, toast());
    }

    @Test
    public void storeWhoseDetailIsRefusedDoesNotShare() throws IOException {
        // getDetail is overwritten with status 0 and a message, so the store detail is refused.
        put(data, "Shop/Store/getDetail", "{\"status\":0,\"message\":\"店铺已关闭\"}");
        KouBeiShopActivity shop = start(KouBeiShopActivity.class, intent(KouBeiShopActivity.class).putExtra("koubei_store_id", "88"));
        server.settle();
        // clickMenuItem returns false: the share item does not respond for a refused store.
        assertEquals(false, org.robolectric.Shadows.shadowOf(shop).clickMenuItem(R.id.share));
    }

    @Test
    public void albumWithoutIdAsksNothing() {
        // Only user_id is passed with no favorite_id, and neither album request may be sent.
        start(FindSpecialActivity.class, intent(FindSpecialActivity.class).putExtra("user_id", "3001"));
        server.settle();
        assertEquals(0, server.requests("/social/favorite/getOneFavorite").size() + server.requests("/social/favorite/getOneFavsShareList").size());
    }

    @Test
    public void failedThemeOffersARetryThatShowsNoGoods() throws IOException {
        // No getThemeGoods file exists at first, so the theme's goods request fails and the busy
        // text is shown as a tappable tip.
        ShopThemeDetailActivity theme = start(ShopThemeDetailActivity.class, intent(ShopThemeDetailActivity.class).putExtra("theme_id", "701"));
        assertTrue(ShopServer.idleUntil(() -> texts(theme).contains(BUSY)));
        // The empty reply is written before the retry tap, so the second request succeeds with no
        // goods.
        put(data, "Shop/Theme/getThemeGoods", "{\"status\":1,\"data\":[]}");
        tap(theme, BUSY);
        assertTrue(ShopServer.idleUntil(() -> texts(theme).contains("暂无商品")));
        // Two requests: the failed first one and the retry.
        assertEquals(2, server.requests("/Shop/Theme/getThemeGoods").size());
    }
}
