package com.brinofen.app.activity.koubei;

import static com.brinofen.app.activity.profile.order.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brinofen.app.R;
import com.brinofen.app.activity.TabMainActivity;
import com.brinofen.app.activity.koubei.shop.ShopCouponListActivity;
import com.brinofen.app.testutil.ShopServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Empty lists and failed requests of the purchase tab and the store screens (jobs 41, 42, 51, 53). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class StoreAndSaleRulesTest {

    /** A store with nothing in it, one upcoming-sale class with no sales; every other path fails (404). */
    private static File emptyShop() {
        try {
            File dir = Files.createTempDirectory("empty-shop").toFile();
            String store = "{\"status\":1,\"data\":{\"store_id\":88,\"store_name\":\"空空小店\",\"member_id\":\"2088\",\"product\":[],\"promotion_entries\":[],\"promotion_bar\":[]}}";
            String none = "{\"status\":1,\"data\":[]}";
            String[][] docs = {
                    {"Shop/Store/getDetail", store}, {"Shop/Store/getNewestShop", store},
                    {"Shop/Theme/getStoreTheme", none}, {"Shop/Store/getStoreIndexGoods", none},
                    {"Market/Coupon/get_store_recommend_coupon", none}, {"Search/Goods/goods_list", none},
                    {"Shop/Groupon/getcate", "{\"status\":1,\"data\":{\"list\":[{\"cid\":\"2\",\"name\":\"即将开抢\",\"type\":\"2\"}]}}"},
                    {"Shop/Groupon/lists", "{\"status\":1,\"data\":{\"groupon\":[]}}"}};
            for (String[] doc : docs) {
                File file = new File(dir, doc[0] + ".json");
                file.getParentFile().mkdirs();
                Files.write(file.toPath(), doc[1].getBytes(StandardCharsets.UTF_8));
            }
            return dir;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Rule
    public final ShopServer server = new ShopServer(emptyShop());

    @Test
    public void emptyStoreShowsTheDecorationHintAndEmptyTabs() {
        KouBeiShopActivity shop = start(KouBeiShopActivity.class, intent(KouBeiShopActivity.class).putExtra("koubei_store_id", "88"));
        assertTrue(ShopServer.idleUntil(() -> texts(shop).contains("店铺装修中，请切换到其他页签逛逛！")));
        assertTrue(texts(shop).toString(), texts(shop).contains("暂无数据~"));
    }

    @Test
    public void noUpcomingSalesShowsARetryThatAsksAgain() {
        TabMainActivity main = start(TabMainActivity.class, intent(TabMainActivity.class));
        main.findViewById(R.id.tab_main_buy).performClick();
        assertTrue(ShopServer.idleUntil(() -> texts(main).contains("暂无内容\n点我刷新")));
        int asked = server.requests("/Shop/Groupon/lists").size();
        tap(main, "暂无内容\n点我刷新");
        server.settle();
        assertEquals(asked + 1, server.requests("/Shop/Groupon/lists").size());
    }

    @Test
    public void promotionWithAFailedDetailAsksNoGoodsAndAHalfPriceRangeIsRefused() {
        ShopCouponListActivity list = start(ShopCouponListActivity.class, intent(ShopCouponListActivity.class).putExtra("act_id", "601").putExtra("act_type", "1"));
        server.settle();
        assertEquals("601", server.last("/Market/Promotion/getDetail").field("market_id"));
        assertEquals(null, server.last("/Market/Promotion/promotion_join_goods"));
        type(list, R.id.lowest_price, "10");
        list.findViewById(R.id.confirm).performClick();
        assertEquals("请输入价格", toast());
        server.settle();
        assertEquals(null, server.last("/Market/Promotion/promotion_join_goods"));
    }
}
