/*
 * Drives the order detail screens through Robolectric against the stub shop server of the
 * ShopServer rule, with user 1001 logged in before each test. Most tests reach
 * ProfileOrderDetailActivity as a user does, from the current tab of the order list. They then
 * check what the screen shows and which requests and started activities its buttons produce. Tests
 * that need a changed answer copy one server document into a temporary folder and edit it there.
 * They start a second StubShopServer on that folder, point the app at it and stop it in a finally
 * block.
 */
package com.brinofen.app.activity.profile.order;

import static com.brinofen.app.activity.profile.order.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.brinofen.app.R;
import com.brinofen.app.activity.OrderDetailActivity;
import com.brinofen.app.activity.chat.ChatActivity;
import com.brinofen.app.stubserver.StubShopServer;
import com.brinofen.app.testutil.ShopServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** Order detail (copy the number, contact the store's service), track logistics. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OrderDetailTest {

    @Rule
    public final ShopServer server = new ShopServer();

    @Before
    public void loggedIn() {
        logIn();
    }

    /** Writes the shop's order detail into data, with from replaced by to. */
    private static void writeOrderDetail(File data, String from, String to) throws IOException {
        // The relative path is the same under both folders, so a stub server started on data
        // answers the same request with the edited copy.
        String doc = "Apistore/UserOrder/order_detail.json";
        File file = new File(data, doc);
        file.getParentFile().mkdirs();
        // Reads from ShopServer.DATA and never from an earlier edited copy, so each call starts
        // from the same text.
        String json = new String(Files.readAllBytes(new File(ShopServer.DATA, doc).toPath()), StandardCharsets.UTF_8);
        // String.replace swaps every literal occurrence of from, with no pattern matching; if from
        // is absent, the copy is written unchanged.
        Files.write(file.toPath(), json.replace(from, to).getBytes(StandardCharsets.UTF_8));
    }

    /** Opens an order's detail from the list of all orders, as a tap on "订单详情" does. */
    private ProfileOrderDetailActivity openDetail() throws Exception {
        // ProfileOrderActivity hosts tabs; currentTab starts the activity named by the current
        // tab's spec, with its intent, so the list can be driven directly.
        ProfileOrderActivity orders = start(ProfileOrderActivity.class, intent(ProfileOrderActivity.class));
        Activity list = currentTab(orders.getTabHost());
        server.settle();
        withText(list, "订单详情").performClick();
        // follow fails unless the tap started ProfileOrderDetailActivity, then starts it with that
        // very intent, so it gets the extras the list put in.
        ProfileOrderDetailActivity detail = follow(list, ProfileOrderDetailActivity.class);
        server.settle();
        return detail;
    }

    @Test
    public void detailShowsTheOrderAndCopiesItsNumber() throws Exception {
        ProfileOrderDetailActivity detail = openDetail();
        // The list row sends SN1001, while the stub answer shows order number SN1003; the copy
        // below must take the shown number, not the requested one.
        assertEquals("SN1001", server.last("/order_detail").field("order_sn"));
        List<String> shown = texts(detail);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("收货人：王小桃", "13800138000", "上海市浦东新区世纪大道100号",
                "邮编：200120", "请尽快发货，谢谢", "小桃母婴", "婴儿湿巾", "￥128.00", "订单编号：SN1003", "查看物流", "确认收货", "申请售后", "退款中")));

        withText(detail, "复制").performClick();
        clickInDialog("确定");
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SN1003", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void contactTheStoreOpensTheChatWithTheChosenService() throws Exception {
        ProfileOrderDetailActivity detail = openDetail();
        tap(detail, "联系卖家");
        // The dialog names the store's service staff; picking 小桃母婴_小美 must start ChatActivity with
        // that person's id m9001 and the picked name as storeName.
        clickInDialog("小桃母婴_小美");
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("m9001", chat.getStringExtra("userId"));
        assertEquals("小桃母婴_小美", chat.getStringExtra("storeName"));
    }

    @Test
    public void logisticsListsTheTrackingEntries() throws Exception {
        ProfileOrderDetailActivity detail = openDetail();
        withText(detail, "查看物流").performClick();
        ProfileOrderLogisticsActivity logistics = follow(detail, ProfileOrderLogisticsActivity.class);
        server.settle();
        assertEquals("SN1003", server.last("/lologistics").field("order_sn"));
        List<String> shown = texts(logistics);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("婴儿湿巾", "顺丰速运", "SF100200300",
                "快件已到达上海浦东集散中心\n2023-11-15 10:00:00")));
    }

    @Test
    public void aGroupOrderWhoseFightHasNoStatusOpens() throws Exception {
        File data = Files.createTempDirectory("group-order").toFile();
        // Turns the order into type 6 and adds a fight object that has a circle_id but no status,
        // the shape this test checks the screen survives.
        writeOrderDetail(data, "\"order_type\":1,", "\"order_type\":6,\"fight\":{\"circle_id\":\"c1\"},");
        StubShopServer other = new StubShopServer(data).start();
        try {
            ShopServer.pointAppAt(other.baseUrl());
            ProfileOrderDetailActivity detail = start(ProfileOrderDetailActivity.class,
                    intent(ProfileOrderDetailActivity.class).putExtra("order_detail_order_sn", "SN1003"));
            // idleUntil reports whether the condition came true; the goods name appearing shows
            // the detail rendered despite the missing status.
            assertTrue(ShopServer.idleUntil(() -> texts(detail).contains("婴儿湿巾")));
            assertTrue(texts(detail).contains("确认收货"));
        } finally {
            other.stop();
        }
    }

    /** An order paid since it was opened, pulled to refresh, offers the buttons of its new status only. */
    @Test
    public void refreshedOrderShowsOnlyTheButtonsOfItsNewStatus() throws Exception {
        File data = Files.createTempDirectory("paid-order").toFile();
        // Status 250 in the stored answer becomes 50, which the screen shows as 待付款 with 付款 and
        // 取消订单.
        writeOrderDetail(data, "\"order_status\":250", "\"order_status\":50");
        StubShopServer other = new StubShopServer(data).start();
        try {
            ShopServer.pointAppAt(other.baseUrl());
            OrderDetailActivity detail = start(OrderDetailActivity.class,
                    intent(OrderDetailActivity.class).putExtra("order_sn", "SN1003").putExtra("user_id", "1001"));
            assertTrue(ShopServer.idleUntil(() -> texts(detail).contains("待付款")));
            assertTrue(texts(detail).containsAll(Arrays.asList("付款", "取消订单")));

            // The copy is rewritten from the stored document again, so from is still 250 even
            // though the file now holds 50; status 150 is expected to show as 待卖家发货.
            writeOrderDetail(data, "\"order_status\":250", "\"order_status\":150");
            detail.onRefresh();
            // Advances the main looper by a second, so refresh work posted with a delay runs
            // before the new answer is awaited.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(ShopServer.idleUntil(() -> texts(detail).contains("待卖家发货")));
            List<String> shown = texts(detail);
            assertTrue(shown.toString(), shown.containsAll(Arrays.asList("提醒发货", "取消订单")));
            assertFalse(shown.toString(), shown.contains("付款"));
        } finally {
            other.stop();
        }
    }

    /** An order whose detail does not load offers no buttons to act on it. */
    @Test
    public void anOrderThatDoesNotLoadOffersNoButtons() throws Exception {
        StubShopServer down = new StubShopServer(Files.createTempDirectory("no-order").toFile()).start();
        try {
            ShopServer.pointAppAt(down.baseUrl());
            OrderDetailActivity detail = start(OrderDetailActivity.class,
                    intent(OrderDetailActivity.class).putExtra("order_sn", "SN1003").putExtra("user_id", "1001"));
            // Waits for the request to reach the server rather than for a text, since no new text
            // is expected to appear.
            assertTrue(ShopServer.idleUntil(() -> !down.requests("/order_detail").isEmpty()));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            List<String> shown = texts(detail);
            // No action button of any status may show for an order that never loaded.
            assertFalse(shown.toString(), shown.contains("付款") || shown.contains("取消订单") || shown.contains("查看物流"));
        } finally {
            down.stop();
        }
    }

    @Test
    public void receiptIsConfirmedFromTheDetail() throws Exception {
        ProfileOrderDetailActivity detail = openDetail();
        withText(detail, "确认收货").performClick();
        clickInDialog("确定");
        server.settle();
        assertEquals("SN1003", server.last("/confirm_receive").field("order_sn"));
        // One detail request when the screen opened and a second after the confirmation, so the
        // screen reloads the order.
        assertEquals(2, server.requests("/order_detail").size());
    }

    /** A goods row that the list hands on to another goods opens the detail of the goods it shows then. */
    @Test
    public void aReusedGoodsRowOpensTheGoodsItShows() {
        OrderDetailActivity detail = start(OrderDetailActivity.class,
                intent(OrderDetailActivity.class).putExtra("order_sn", "SN1003").putExtra("user_id", "1001"));
        assertTrue(ShopServer.idleUntil(() -> texts(detail).contains("奶瓶")));
        ListView goods = (ListView) detail.findViewById(R.id.lv_goods);
        // the row of 婴儿湿巾 given back to the adapter for the second goods, as the list recycles rows
        View row = goods.getAdapter().getView(1, goods.getChildAt(0), goods);
        assertTrue(texts(row).contains("奶瓶"));
        row.performClick();
        // The click must open the goods the row shows now, 505, and not the goods it was first
        // built for.
        assertEquals("505", shadowOf(detail).getNextStartedActivity().getStringExtra("goodId"));
    }
}
