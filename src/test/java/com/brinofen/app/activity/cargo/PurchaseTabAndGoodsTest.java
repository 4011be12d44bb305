/*
 * Checks the purchase tab, its banner, sale reminders and the goods detail screen against the stub
 * server, with a 2000dp screen height. Most tests start a screen, call server.settle so its
 * requests are answered, then read request fields back with server.last or check the texts shown.
 * Two tests swap in other servers: one from CommunityTestSupport answering the carousel path, one
 * over a new empty folder. Both are stopped in finally, so later tests are unaffected.
 */
package com.brinofen.app.activity.cargo;

import static com.brinofen.app.activity.profile.order.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.TabMainActivity;
import com.brinofen.app.activity.community.CommunityTestSupport;
import com.brinofen.app.receiver.MyAlarmReceiver;
import com.brinofen.app.stubserver.StubShopServer;
import com.brinofen.app.testutil.ShopServer;
import com.brinofen.app.widget.logic.cargo.CargoBannerLayout;
import com.brinofen.app.widget.dialog.SystemAlertDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;


/** The purchase tab, upcoming-sale reminders, goods detail with spec and quantity, collecting goods. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PurchaseTabAndGoodsTest {

    @Rule
    public final ShopServer server = new ShopServer();

    @Test
    public void purchaseTabShowsSaleClassesAndRemindsBeforeASaleStarts() {
        TabMainActivity main = start(TabMainActivity.class, intent(TabMainActivity.class));
        // The purchase tab requests getcate, whose answer supplies the sale classes checked next.
        main.findViewById(R.id.tab_main_buy).performClick();
        server.settle();
        assertNotNull(server.last("/Shop/Groupon/getcate"));
        shows(texts(main), "今日特卖", "即将开抢", "母婴用品");

        tap(main, "即将开抢");
        server.settle();
        // The reminder on the upcoming tab sends addApplyRecord with is_apply 1 and schedules an
        // alarm.
        tap(main, "开售提醒");
        server.settle();
        assertEquals("1", server.last("/Shop/Groupon/addApplyRecord").field("is_apply"));
        AlarmManager alarms = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
        // getNextScheduledAlarm gives null when nothing was scheduled. triggerAtTime is in
        // milliseconds: seconds times 1000, less 300000, which is 5 × 60 × 1000.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertNotNull(alarm);
        // five minutes before the start time (seconds) of the sale
        assertEquals(4102444800L * 1000 - 300000, alarm.triggerAtTime);
    }

    @Test
    public void aBannerWithoutATypeOrIconsShowsAndOpens() throws Exception {
        // This server answers the carousel path with one banner whose type and redirect are empty
        // strings and whose center lists are empty.
        StubShopServer banner = CommunityTestSupport.serverAnswering("/Apistore/Cms/pointe_carousel",
                "{\"status\":1,\"message\":\"\",\"attachment_path\":\"${base}/Attachment/\",\"now_time\":1700000000,"
                + "\"data\":{\"carousel\":[{\"title\":\"特卖会场\",\"img_url\":\"banner/1.png\",\"type\":\"\",\"redirec\":\"\",\"info_id\":\"501\"}],"
                + "\"center\":[],\"center_banner\":[]}}");
        // The finally stops the extra server even when an assertion fails.
        try {
            TabMainActivity main = start(TabMainActivity.class, intent(TabMainActivity.class));
            main.findViewById(R.id.tab_main_buy).performClick();
            // The wait repeats the tree search until the banner layout appears.
            assertTrue(ShopServer.idleUntil(() -> cargoBanner(main.getWindow().getDecorView()) != null));
            // The first child of the header banner view is taken as the carousel, and its children
            // are the items clicked.
            ViewGroup carousel = (ViewGroup) ((ViewGroup) cargoBanner(main.getWindow().getDecorView())
                    .findViewById(R.id.activity_best_select_header_banner)).getChildAt(0);
            assertTrue(ShopServer.idleUntil(() -> carousel.getChildCount() > 0));
            // Clicking the blank-typed banner and settling must not throw; reaching the finally is
            // the pass.
            carousel.getChildAt(0).performClick();
            server.settle();
        } finally {
            banner.stop();
        }
    }

    /**
     * Depth-first search that returns the first CargoBannerLayout, or null when the tree holds
     * none. A matching layout is returned without searching inside it.
     */
    private static View cargoBanner(View view) {
        if (view instanceof CargoBannerLayout) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = cargoBanner(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void alarmOpensTheSaleReminderDialog() {
        Context app = RuntimeEnvironment.getApplication();
        // Calls onReceive directly with the extras an alarm carries, so no real alarm has to fire.
        new MyAlarmReceiver().onReceive(app, new Intent(app, MyAlarmReceiver.class)
                .putExtra("title", "春季母婴特卖").putExtra("groupon_id", "501"));
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SystemAlertDialog.class.getName(), shown.getComponent().getClassName());
        // The receiver starts the dialog with type 1 and passes groupon_id on as cargo_specail_id.
        assertEquals(1, shown.getIntExtra("system_dialog_type", 0));
        assertEquals("501", shown.getStringExtra("cargo_specail_id"));
    }

    @Test
    public void specAndQuantityKeepToStockThenAddToCart() {
        logIn();
        CargoGoodsDetailActivity detail = start(CargoGoodsDetailActivity.class, intent(CargoGoodsDetailActivity.class).putExtra("goodId", "9001"));
        server.settle();
        // Add to cart requests product data for gid 9001 and opens the spec sheet in a dialog.
        detail.findViewById(R.id.tx_good_detail_add_to_cart).performClick();
        server.settle();
        assertEquals("9001", server.last("/Shop/Goods/product").field("gid"));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Button confirm = (Button) sheet.findViewById(R.id.btn_good_attr_conform);

        tap(withText(sheet, "粉色"));
        // This colour and size together are sold out, so confirm is disabled and relabelled.
        tap(withText(sheet, "100抽"));
        assertFalse(confirm.isEnabled());
        assertEquals("已售罄", confirm.getText().toString());

        // Switching the size enables confirm again.
        tap(withText(sheet, "80抽"));
        assertTrue(confirm.isEnabled());
        View add = sheet.findViewById(R.id.tx_good_num_operate_add);
        // Five taps leave the count at 5 while the latest toast reports going over stock, so the
        // limit was hit.
        for (int i = 0; i < 5; i++) {
            tap(add);
        }
        assertEquals("5", ((TextView) sheet.findViewById(R.id.tx_good_num)).getText().toString());
        assertEquals("超过库存", toast());

        tap(confirm);
        server.settle();
        // 70011 is the product id of the chosen spec pair, and goods_num carries the count shown.
        assertEquals("70011", server.last("/Apistore/Cart/add_to_cart_ver_2").field("product_id"));
        assertEquals("5", server.last("/Apistore/Cart/add_to_cart_ver_2").field("goods_num"));
    }

    /** The goods' specs failed to load: add to cart loads them then, instead of stopping the screen. */
    @Test
    public void addToCartAfterTheSpecsFailedToLoadLoadsThem() throws Exception {
        logIn();
        // A server over a new, empty folder, so the product request fails.
        StubShopServer down = new StubShopServer(java.nio.file.Files.createTempDirectory("down").toFile()).start();
        try {
            ShopServer.pointAppAt(down.baseUrl());
            CargoGoodsDetailActivity detail = start(CargoGoodsDetailActivity.class, intent(CargoGoodsDetailActivity.class).putExtra("goodId", "9001"));
            View add = detail.findViewById(R.id.tx_good_detail_add_to_cart);
            // the failed load makes the buttons clickable again
            assertTrue(ShopServer.idleUntil(() -> !down.requests("/Shop/Goods/product").isEmpty() && add.isClickable()));
            // Points the app back at the normal server before the click, so this load succeeds.
            ShopServer.pointAppAt(server.baseUrl());
            add.performClick();
            server.settle();
            assertEquals("9001", server.last("/Shop/Goods/product").field("gid"));
            // Finding the confirm button in the latest dialog shows the click loaded the specs and
            // opened the sheet.
            assertNotNull(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.btn_good_attr_conform));
        } finally {
            down.stop();
        }
    }

    @Test
    public void collectAndUncollectGoods() {
        logIn();
        CargoGoodsDetailActivity detail = start(CargoGoodsDetailActivity.class, intent(CargoGoodsDetailActivity.class).putExtra("goodId", "9001"));
        server.settle();
        // The first tap sends favsGoods. The second, with the goods now collected, sends
        // cancelGoods for the same id.
        detail.findViewById(R.id.collect).performClick();
        server.settle();
        assertEquals("9001", server.last("/Social/Favorite/favsGoods").field("goods_id"));
        detail.findViewById(R.id.collect).performClick();
        server.settle();
        assertEquals("9001", server.last("/Social/Favorite/cancelGoods").field("goods_id"));
    }
}
