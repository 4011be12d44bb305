/*
 * Drives the order list of the "me" tab and its order actions under Robolectric against the
 * ShopServer rule, checking the requests each action sends. The order screen hosts one activity
 * per status tab; tests read the current tab's activity and act on its rows through the static
 * Screens helpers. Cancelling runs through the reason picker: the test starts the picker from the
 * intent the list asked to start and feeds its result back to the list by hand. One test answers
 * the list from its own server with a broken order, and the last serves an empty folder so that
 * loading fails.
 */
package com.brinofen.app.activity.profile.order;

import static com.brinofen.app.activity.profile.order.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.brinofen.app.R;
import com.brinofen.app.activity.profile.evaluate.EvaluateOrderActivity;
import com.brinofen.app.testutil.ShopServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** My orders by status, search, cancel with a reason, the order actions. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MyOrdersTest {

    /**
     * A fresh recording server for each test; last(path) returns null when a path was never asked
     * for.
     */
    @Rule
    public final ShopServer server = new ShopServer();

    /**
     * An empty folder, served as a data folder in which no document exists.
     */
    @Rule
    public final TemporaryFolder empty = new TemporaryFolder();

    @Before
    public void loggedIn() {
        // The list requests carry the account's id, asserted as "1001", so every test starts
        // logged in.
        logIn();
    }

    /** The list of orders as the "me" tab opens it: all orders unless a shortcut tag is put. */
    private Activity openOrders(Intent intent) throws Exception {
        // The tab's activity is taken before settling, because the list lives in that activity,
        // not in the host.
        ProfileOrderActivity orders = start(ProfileOrderActivity.class, intent);
        Activity tab = currentTab(orders.getTabHost());
        server.settle();
        return tab;
    }

    @Test
    public void toPayShortcutListsTheUnpaidOrders() throws Exception {
        // The "order_unplay" tag opens the host on the to-pay tab, checks its radio button and
        // makes the list ask with status "1".
        ProfileOrderActivity orders = start(ProfileOrderActivity.class, intent(ProfileOrderActivity.class).putExtra("TAG", "order_unplay"));
        assertEquals(R.id.activity_profile_order_no_pay, ((RadioGroup) orders.findViewById(R.id.activity_profile_order_operation_bar)).getCheckedRadioButtonId());
        Activity tab = currentTab(orders.getTabHost());
        assertTrue(tab instanceof ProfileOrderUnPayActivity);
        server.settle();
        assertEquals("1", server.last("/order_list_user").field("status"));
        assertEquals("1001", server.last("/order_list_user").field("user_id"));
        assertTrue(texts(tab).containsAll(java.util.Arrays.asList("桃子美妆店", "保湿面霜", "订单号：SN1001", "立即付款")));
    }

    /** An order that comes without its order header is listed without closing the app; the next order still shows. */
    @Test
    public void anOrderWithoutItsHeaderIsListedWithTheOthers() throws Exception {
        // The first order has goods but no order_info, and the second is complete; the screen must
        // list both without crashing.
        com.brinofen.app.stubserver.StubShopServer noHeader = com.brinofen.app.activity.community.CommunityTestSupport.serverAnswering(
                "/Apistore/UserOrder/order_list_user",
                "{\"status\":1,\"message\":\"\",\"attachment_path\":\"a/\",\"now_time\":1700000000,\"data\":["
                        + "{\"goods\":[{\"goods_id\":\"501\",\"product_id\":\"601\",\"goods_name\":\"保湿面霜\",\"photo\":\"goods/501.png\",\"price\":\"89.00\",\"goods_num\":1,\"attr_string\":\"50ml\"}]},"
                        + "{\"order_info\":{\"order_sn\":\"SN1002\",\"pay_id\":\"2\",\"store_id\":\"31\",\"store_name\":\"桃子美妆店\",\"wangwang\":\"\",\"store_logo\":\"store/31.png\",\"order_status\":150,\"order_status_desc\":\"等待卖家发货\",\"order_amount\":\"59.00\",\"shipping_fee\":\"0.00\",\"order_type\":1,\"add_time\":1700000100},"
                        + "\"goods\":[{\"goods_id\":\"502\",\"product_id\":\"602\",\"goods_name\":\"洁面乳\",\"photo\":\"goods/502.png\",\"price\":\"59.00\",\"goods_num\":1,\"attr_string\":\"100g\"}]}]}");
        try {
            Activity list = openOrders(intent(ProfileOrderActivity.class));
            // Waiting for the second order's goods shows that the broken first order did not stop
            // the list.
            assertTrue(ShopServer.idleUntil(() -> texts(list).contains("洁面乳")));
            assertTrue(texts(list).contains("保湿面霜"));
        } finally {
            noHeader.stop();
        }
    }

    @Test
    public void afterSalesTabListsTheRefunds() throws Exception {
        ProfileOrderActivity orders = start(ProfileOrderActivity.class, intent(ProfileOrderActivity.class));
        ((RadioGroup) orders.findViewById(R.id.activity_profile_order_operation_bar)).check(R.id.activity_profile_order_after_sales);
        assertEquals(4, orders.getTabHost().getCurrentTab());
        Activity tab = currentTab(orders.getTabHost());
        server.settle();
        // The refund list asks for its first page.
        assertEquals("1", server.last("/refund_list").field("page"));
        assertTrue(texts(tab).containsAll(java.util.Arrays.asList("小桃母婴", "奶瓶", "退款中", "共2件商品,合计：￥79.0")));
    }

    @Test
    public void searchNeedsAKeywordThenAsksForIt() {
        ProfileOrderSearchActivity search = start(ProfileOrderSearchActivity.class, intent(ProfileOrderSearchActivity.class));
        // With no keyword the search stops at a toast and sends nothing.
        withText(search, "搜索").performClick();
        assertEquals("请输入搜索内容", toast());
        assertNull(server.last("/order_list_user"));

        ((EditText) search.findViewById(R.id.key_word)).setText("湿巾");
        withText(search, "搜索").performClick();
        server.settle();
        assertEquals("湿巾", server.last("/order_list_user").field("keyword"));
        // A search by keyword sends no status field, so it covers orders of every status.
        assertNull(server.last("/order_list_user").field("status"));
        assertTrue(texts(search).contains("婴儿湿巾"));
    }

    @Test
    public void cancelAnUnpaidOrderWithTheChosenReason() throws Exception {
        Activity list = openOrders(intent(ProfileOrderActivity.class));
        withText(list, "取消订单").performClick();
        // Cancelling starts the reason picker for a result, and the order number travels in the
        // intent.
        ShadowActivity.IntentForResult pick = shadowOf(list).getNextStartedActivityForResult();
        assertEquals("SN1001", pick.intent.getStringExtra("profile_order_cancel_sn"));

        ProfileOrderCancelReasonActivity reasons = start(ProfileOrderCancelReasonActivity.class, pick.intent);
        // "其他原因" is the reason sent as reson_id "4".
        withText(reasons, "其他原因").performClick();
        withText(reasons, "确定").performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(reasons).getResultCode());
        // The picker's result is handed back to the list by hand, as the system would when the
        // picker closes.
        shadowOf(list).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(reasons).getResultIntent());
        server.settle();
        assertEquals("SN1001", server.last("/cancel_order").field("order_sn"));
        assertEquals("4", server.last("/cancel_order").field("reson_id"));
        // Two list requests: the first load and the reload after the cancel.
        assertEquals(2, server.requests("/order_list_user").size());
    }

    @Test
    public void leavingTheReasonPickerCancelsNothing() throws Exception {
        Activity list = openOrders(intent(ProfileOrderActivity.class));
        withText(list, "取消订单").performClick();
        ShadowActivity.IntentForResult pick = shadowOf(list).getNextStartedActivityForResult();
        ProfileOrderCancelReasonActivity reasons = start(ProfileOrderCancelReasonActivity.class, pick.intent);
        withText(reasons, "取消").performClick();
        assertTrue(reasons.isFinishing());
        // Leaving the picker returns RESULT_CANCELED, and the list then sends neither kind of
        // cancel.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(reasons).getResultCode());
        shadowOf(list).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        server.settle();
        assertNull(server.last("/cancel_order"));
        assertNull(server.last("/pay_cancel"));
    }

    @Test
    public void aPaidUnsentOrderIsCancelledThroughPayCancel() throws Exception {
        ProfileOrderUnSendActivity list = start(ProfileOrderUnSendActivity.class, intent(ProfileOrderUnSendActivity.class));
        // An order of status 150 (paid, awaiting shipment) goes to the picker the same way as an
        // unpaid one.
        list.forward2OrderCancelReason("SN1002", 150);
        ShadowActivity.IntentForResult pick = shadowOf(list).getNextStartedActivityForResult();
        ProfileOrderCancelReasonActivity reasons = start(ProfileOrderCancelReasonActivity.class, pick.intent);
        // Confirming without choosing sends the default reason, reson_id "1".
        withText(reasons, "确定").performClick();
        shadowOf(list).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(reasons).getResultIntent());
        server.settle();
        // A paid order is cancelled through /pay_cancel, never through /cancel_order.
        assertEquals("SN1002", server.last("/pay_cancel").field("order_sn"));
        assertEquals("1", server.last("/pay_cancel").field("reson_id"));
        assertNull(server.last("/cancel_order"));
    }

    @Test
    public void remindConfirmExtendDeleteAndPayAgain() throws Exception {
        Activity list = openOrders(intent(ProfileOrderActivity.class));

        withText(list, "提醒发货").performClick();
        server.settle();
        assertEquals("SN1002", server.last("/remind_send").field("order_sn"));
        assertEquals("已提醒卖家发货", toast());

        // The row is held before confirming so that its fourth action button, the delay of
        // receipt, can be clicked afterwards.
        View receiptRow = (View) withText(list, "确认收货").getParent();
        withText(list, "确认收货").performClick();
        clickInDialog("确定");
        server.settle();
        assertEquals("SN1003", server.last("/confirm_receive").field("order_sn"));

        receiptRow.findViewById(R.id.activity_profile_order_last_child_action_four).performClick();
        clickInDialog("确定");
        server.settle();
        assertEquals("SN1003", server.last("/delay_receive").field("order_sn"));
        // Delaying receipt adds three days and says so in a toast.
        assertEquals("已延长3天收货，如需更长时间请联系卖家处理！", toast());

        withText(list, "删除订单").performClick();
        clickInDialog("确定");
        server.settle();
        // The finished order SN1004 is the one deleted.
        assertEquals("SN1004", server.last("/delete_order").field("order_sn"));

        withText(list, "立即付款").performClick();
        server.settle();
        // Paying again first renews the pay number of the unpaid order SN1001.
        assertEquals("SN1001", server.last("/update_pay_sn").field("order_sn"));

        withText(list, "待评价").performClick();
        // The "待评价" button opens the evaluation screen for the order awaiting one.
        EvaluateOrderActivity evaluate = follow(list, EvaluateOrderActivity.class);
        assertEquals("SN1004", evaluate.getIntent().getStringExtra("order_detail_order_sn"));
    }

    @Test
    public void aFailedLoadShowsTheErrorAndTheEmptyList() throws Exception {
        // The app is pointed at a server on the empty folder, so every request fails.
        ShopServer.pointAppAt(new com.brinofen.app.stubserver.StubShopServer(empty.getRoot()).start().baseUrl());
        Activity list = openOrders(intent(ProfileOrderActivity.class));
        ShopServer.idleUntil(() -> toast() != null);
        // After the failure the list shows its empty text instead of rows.
        assertTrue(texts(list).contains("暂无订单"));
    }
}
