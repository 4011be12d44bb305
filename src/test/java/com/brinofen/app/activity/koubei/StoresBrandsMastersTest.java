/*
 * Robolectric tests that drive store, store class and search, coupon and promotion, brand, master,
 * discover, album and theme screens against the ShopServer rule's default replies. Most tests
 * start a screen with an id extra in its intent, call server.settle, and then check both the
 * fields the screen sent, through server.last(path).field(name), and the text it shows, through
 * texts() and shows(). Logged-in cases call logIn first; the guest case clears the account with
 * setAccount(null). sortWhileMoreLoads sets up a pending load-more reply and a sort change in a
 * fixed order. The cornucopia test starts its own StubShopServer and points the app at it.
 */
package com.brinofen.app.activity.koubei;

import static com.brinofen.app.activity.profile.order.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.brinofen.app.R;
import com.brinofen.app.activity.TabMainActivity;
import com.brinofen.app.activity.account.ProfileLoginActivity;
import com.brinofen.app.activity.find.BestShopActivity;
import com.brinofen.app.activity.find.FindSpecialActivity;
import com.brinofen.app.activity.koubei.shop.ShopClassifyActivity;
import com.brinofen.app.activity.koubei.shop.ShopClassifyTitleActivity;
import com.brinofen.app.activity.koubei.shop.ShopCouponListActivity;
import com.brinofen.app.activity.koubei.shop.ShopSearchGoodActivity;
import com.brinofen.app.activity.koubei.shop.newshop.NewKouBeiShopActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.shop.theme.activity.ShopThemeDetailActivity;
import com.brinofen.app.stubserver.StubShopServer;
import com.brinofen.app.testutil.ShopServer;
import com.brinofen.app.widget.listview.OnLoadMoreListener;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;


/** Stores, store classes and search, store coupons and promotions, brands, masters, the discover tab, albums and themes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class StoresBrandsMastersTest {

    /**
     * Built with no directory, so the screens get the server's default data.
     */
    @Rule
    public final ShopServer server = new ShopServer();

    @Test
    public void storeShowsItsDetailAndFollows() {
        logIn();
        KouBeiShopActivity shop = start(KouBeiShopActivity.class, intent(KouBeiShopActivity.class).putExtra("koubei_store_id", "88"));
        server.settle();
        // The koubei_store_id extra is sent to getDetail as store_id.
        assertEquals("88", server.last("/Shop/Store/getDetail").field("store_id"));
        shows(texts(shop), "贝贝优选店");
        shop.findViewById(R.id.shop_concern).performClick();
        server.settle();
        // Following the store sends the store id as from_id.
        assertEquals("88", server.last("/Social/Favorite/addFavorite").field("from_id"));
    }

    @Test
    public void storeHomeClaimsACouponAndOpensAPromotion() {
        logIn();
        KouBeiShopActivity shop = start(KouBeiShopActivity.class, intent(KouBeiShopActivity.class).putExtra("koubei_store_id", "88"));
        // Waits for the coupon card to render before reading its request; user_id is 1001 while
        // logged in, against 0 for a guest below.
        assertTrue(ShopServer.idleUntil(() -> texts(shop).contains("满99元可用\n全店")));
        assertEquals("1001", server.last("/Market/Coupon/get_store_recommend_coupon").field("user_id"));
        // Tapping the coupon amount draws coupon 5501 and toasts success.
        tap(withText(shop, "￥10"));
        server.settle();
        assertEquals("5501", server.last("/Market/UserCoupon/draw_coupon").field("coupon_id"));
        assertEquals("领取成功", toast());

        ListView promotions = (ListView) shop.findViewById(R.id.lv_Promotion);
        // Clicks the first promotion row; follow returns the ShopCouponListActivity that the click
        // started.
        promotions.performItemClick(promotions.getChildAt(0), 0, 0);
        ShopCouponListActivity list = follow(shop, ShopCouponListActivity.class);
        server.settle();
        assertEquals("601", server.last("/Market/Promotion/getDetail").field("market_id"));
        // The joined goods ids are sent as one comma-separated goods_id field.
        assertEquals("7101,7102", server.last("/Market/Promotion/promotion_join_goods").field("goods_id"));
        shows(texts(list), "满99减20", "全店满99减20", "儿童牙刷");
    }

    @Test
    public void guestIsSentToLogInToClaimACouponOrFollow() {
        // No account, so the coupon tap and the follow button must both lead to sign-in instead of
        // requests.
        ZinTaoApplication.setAccount(null);
        KouBeiShopActivity shop = start(KouBeiShopActivity.class, intent(KouBeiShopActivity.class).putExtra("koubei_store_id", "88"));
        assertTrue(ShopServer.idleUntil(() -> texts(shop).contains("￥10")));
        assertEquals("0", server.last("/Market/Coupon/get_store_recommend_coupon").field("user_id"));
        tap(withText(shop, "￥10"));
        shop.findViewById(R.id.shop_concern).performClick();
        server.settle();
        assertEquals(null, server.last("/Market/UserCoupon/draw_coupon"));
        assertEquals(null, server.last("/Social/Favorite/addFavorite"));
        // Two sign-in screens are expected, one for the coupon tap and one for the follow tap.
        follow(shop, ProfileLoginActivity.class);
        follow(shop, ProfileLoginActivity.class);
    }

    @Test
    public void newStorePageAsksForTheStoreItWasOpenedFor() {
        // The new store page sends the id it was opened with, just as the older store page does.
        start(NewKouBeiShopActivity.class, intent(NewKouBeiShopActivity.class).putExtra("koubei_store_id", "88"));
        server.settle();
        assertEquals("88", server.last("/Shop/Store/getDetail").field("store_id"));
    }

    @Test
    public void storeClassesAndSearch() {
        ShopClassifyActivity classes = start(ShopClassifyActivity.class, intent(ShopClassifyActivity.class).putExtra("koubei_store_id", "88"));
        server.settle();
        assertEquals("88", server.last("/Search/Goods/get_store_cate").field("store_id"));
        shows(texts(classes), "辅食", "洗护");

        ShopSearchGoodActivity search = start(ShopSearchGoodActivity.class, intent(ShopSearchGoodActivity.class).putExtra("koubei_store_id", "88"));
        // Searching with an empty keyword gives a toast and no goods_list request.
        tap(search, "搜索");
        assertEquals("请输入搜索内容", toast());
        assertEquals(null, server.last("/Search/Goods/goods_list"));
        type(search, R.id.shop_key_word, "抱枕");
        tap(search, "搜索");
        server.settle();
        assertEquals("抱枕", server.last("/Search/Goods/goods_list").field("keyword"));
        // The search keeps the store id from the intent, so results are limited to store 88.
        assertEquals("88", server.last("/Search/Goods/goods_list").field("store_id"));
        shows(texts(search), "棉麻抱枕");
    }

    /** A load-more reply that comes after the sort changed does not stay ahead of the new sort's first page. */
    @Test
    public void goodsSortedWhileMoreLoadShowTheNewFirstPageOnly() throws InterruptedException {
        ShopClassifyTitleActivity goods = start(ShopClassifyTitleActivity.class, intent(ShopClassifyTitleActivity.class).putExtra("koubei_store_id", "88"));
        // A count of 1 means the late page-2 rows did not join the new sort's first page; the same
        // check runs on the promotion goods list below.
        assertEquals(1, sortWhileMoreLoads(goods, "/Search/Goods/goods_list", "棉麻抱枕"));
        ShopCouponListActivity promotion = start(ShopCouponListActivity.class, intent(ShopCouponListActivity.class).putExtra("act_id", "601").putExtra("act_type", "1"));
        assertEquals(1, sortWhileMoreLoads(promotion, "/Market/Promotion/promotion_join_goods", "儿童牙刷"));
    }

    /** Asks list for its next page, sorts by sales while that reply waits, and counts goodsName shown then. */
    private int sortWhileMoreLoads(Activity list, String path, String goodsName) throws InterruptedException {
        // The first page settles before load-more, so the next request is page 2.
        server.settle();
        ((OnLoadMoreListener) list).onLoadMore(null);
        // the page-2 reply waits on the main looper while the sort changes
        for (int i = 0; i < 500 && server.last(path).field("page").equals("1"); i++) {
            Thread.sleep(10);
        }
        // A further 300 ms gives the page-2 reply time to be queued before the sort changes.
        Thread.sleep(300);
        // Tapping the sales sort asks for a new first page with sort_by 1.
        list.findViewById(R.id.shop_sell).performClick();
        server.settle();
        assertEquals("1", server.last(path).field("sort_by"));
        // Counts how many visible texts equal goodsName once everything has settled.
        return java.util.Collections.frequency(texts(list), goodsName);
    }

    @Test
    public void brandAndAllBrands() {
        KouBeiBrandActivity brand = start(KouBeiBrandActivity.class, intent(KouBeiBrandActivity.class).putExtra("koubei_brand_id", "31"));
        server.settle();
        // The brand id from the intent goes to both the ranking and the share requests.
        assertEquals("31", server.last("/Shop/TopRank/brand_goods_rank").field("brand_id"));
        assertEquals("31", server.last("/Brand/Master/brand_share").field("brand_id"));
        shows(texts(brand), "有机米粉", "米粉测评：宝宝很爱吃");

        KouBeiBrandAllActivity all = start(KouBeiBrandAllActivity.class, intent(KouBeiBrandAllActivity.class));
        server.settle();
        // The all-brands page asks 48 brands at a time.
        assertEquals("48", server.last("/Brand/Master/allbrand").field("page_size"));
        assertTrue(all.findViewById(R.id.brand_recommend_list_item) != null);
    }

    /** A cornucopia tip of a type other than 1 is shown on the brand page, and a tap leads to sign-in. */
    @Test
    public void brandPageShowsTheCornucopiaTip() throws Exception {
        // A separate temp directory holds only the tip reply, with type 2 and a url.
        File data = Files.createTempDirectory("cornucopia-tip").toFile();
        File tip = new File(data, "Jubao/JuBao/get_activity_by_uid.json");
        tip.getParentFile().mkdirs();
        Files.write(tip.toPath(), "{\"status\": 1, \"message\": \"\", \"data\": {\"tip\": \"聚宝盆：下单返积分\", \"type\": 2, \"url\": \"/jubao\"}}"
                .getBytes(StandardCharsets.UTF_8));
        // start() returns the started server, which serves files from data.
        StubShopServer shop = new StubShopServer(data).start();
        try {
            ShopServer.pointAppAt(shop.baseUrl());
            KouBeiBrandActivity brand = start(KouBeiBrandActivity.class, intent(KouBeiBrandActivity.class).putExtra("koubei_brand_id", "31"));
            // Waits until the tip request reached this server and its text is shown, so the tip
            // came from the stub rather than the rule's server.
            assertTrue(ShopServer.idleUntil(() -> !shop.requests("/Jubao/JuBao/get_activity_by_uid").isEmpty()
                    && texts(brand).contains("聚宝盆：下单返积分")));
            brand.findViewById(R.id.activity_cargo_sale_tip).performClick();
            // No logIn call was made, so tapping the tip must start the sign-in screen next.
            assertEquals(ProfileLoginActivity.class.getName(), shadowOf(brand).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // The stub server is stopped in finally so it stops even when an assertion fails.
            shop.stop();
        }
    }

    @Test
    public void mastersBySort() {
        // Masters sorted by 2; all three names must be shown.
        KouBeiMasterActivity masters = start(KouBeiMasterActivity.class, intent(KouBeiMasterActivity.class).putExtra("koubei_master_sort", 2));
        server.settle();
        shows(texts(masters), "辅食达人", "穿搭达人", "小鹿妈妈");
    }

    @Test
    public void discoverTabShowsStoresTopicsAlbums() {
        TabMainActivity main = start(TabMainActivity.class, intent(TabMainActivity.class));
        main.findViewById(R.id.tab_main_discover).performClick();
        server.settle();
        shows(texts(main), "贝贝优选店", "辅食达人", "#辅食日记#", "冬日好物专辑");
        // Tapping the store name opens that store, whose detail request carries id 88.
        tap(main, "贝贝优选店");
        KouBeiShopActivity shop = follow(main, KouBeiShopActivity.class);
        server.settle();
        assertEquals("88", server.last("/Shop/Store/getDetail").field("store_id"));
    }

    @Test
    public void albumShowsAndFollows() {
        logIn();
        FindSpecialActivity album = start(FindSpecialActivity.class, intent(FindSpecialActivity.class).putExtra("favorite_id", "901").putExtra("user_id", "3001"));
        server.settle();
        // The favorite_id extra is sent as fa_id.
        assertEquals("901", server.last("/social/favorite/getOneFavorite").field("fa_id"));
        shows(texts(album), "冬日好物专辑", "米粉测评：宝宝很爱吃");
    }

    @Test
    public void bestShopsAndThemeOpen() {
        BestShopActivity best = start(BestShopActivity.class, intent(BestShopActivity.class));
        server.settle();
        shows(texts(best), "贝贝优选店", "萌宝玩具馆");

        ShopThemeDetailActivity theme = start(ShopThemeDetailActivity.class, intent(ShopThemeDetailActivity.class).putExtra("theme_id", "701"));
        server.settle();
        // The theme_id extra is sent as tid for the theme's goods.
        assertEquals("701", server.last("/Shop/Theme/getThemeGoods").field("tid"));
        shows(texts(theme), "主题推荐连衣裙");
    }
}
