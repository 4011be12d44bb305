/*
 * Drives the coupon list screen against the stub shop server. It waits for the first coupon list
 * request and checks which state that request asks for. It then clicks coupons by name and checks
 * the screen each click starts, and finally follows a goods-limited coupon into its goods list.
 * The use helper finds a row through the list adapter and returns the intent that click started,
 * taken from the Robolectric shadow of the activity.
 */
package com.brinofen.app.activity.sale.coupon;

import static com.brinofen.app.activity.profile.order.Screens.intent;
import static com.brinofen.app.activity.profile.order.Screens.start;
import static com.brinofen.app.activity.profile.order.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.brinofen.app.R;
import com.brinofen.app.activity.TabMainActivity;
import com.brinofen.app.activity.koubei.KouBeiShopActivity;
import com.brinofen.app.testutil.ShopServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** My coupons by state, and using one: its goods, its store, or the purchase tab. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    @Rule
    public final ShopServer server = new ShopServer();

    /** Clicks the coupon row with this name and returns what it started. */
    private static Intent use(CouponActivity coupons, String name) {
        // Rows are matched on the bean's coupon name, not on shown text, and entries that are not
        // Coupon beans are skipped.
        ListView list = (ListView) coupons.findViewById(R.id.lv_coupon);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof com.brinofen.app.bean.sale.Coupon
                    && name.equals(((com.brinofen.app.bean.sale.Coupon) item).getCouponName())) {
                // The row view is passed as null, so this click works only while the screen's item
                // listener reads the position and not the view.
                list.performItemClick(null, i, i);
                return shadowOf(coupons).getNextStartedActivity();
            }
        }
        // A missing name fails the test here, so callers can use the returned intent without a
        // null check.
        throw new AssertionError("no " + name);
    }

    @Test
    public void listsUnusedCouponsAndUsesThem() {
        CouponActivity coupons = start(CouponActivity.class, intent(CouponActivity.class));
        // Waits until the list request reaches the stub, then lets its answer settle before the
        // texts are read.
        ShopServer.idleUntil(() -> server.last("/Market/UserCoupon/user_coupon") != null);
        server.settle();
        assertEquals("1", server.last("/Market/UserCoupon/user_coupon").field("type"));
        assertTrue(texts(coupons).containsAll(Arrays.asList("未使用", "已使用", "已失效", "满199减20", "全场5元现金券")));

        Intent store = use(coupons, "满199减20");
        // A coupon tied to a store opens that store's page with store id 201.
        assertEquals(KouBeiShopActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("201", store.getStringExtra("koubei_store_id"));
        Intent tab = use(coupons, "全场5元现金券");
        assertEquals(TabMainActivity.class.getName(), tab.getComponent().getClassName());
        // The -1 default makes a missing tab extra fail, instead of passing as 0.
        assertEquals(1, tab.getIntExtra("tab", -1));

        // A goods-limited coupon hands its coupon id 73 to the goods list, and that list sends the
        // same id in its own request.
        Intent goods = use(coupons, "指定商品满99减10");
        assertEquals("73", goods.getStringExtra("coupon_id"));
        CouponPartGoodsListActivity list = start(CouponPartGoodsListActivity.class, goods);
        ShopServer.idleUntil(() -> server.last("/Market/Promotion/coupon_goods") != null);
        server.settle();
        assertEquals("73", server.last("/Market/Promotion/coupon_goods").field("coupon_id"));
        assertTrue(texts(list).contains("棉麻抱枕"));
    }
}
