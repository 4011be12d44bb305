/*
 * Drives the after-sales screens against the ShopServer rule's stub server, with user 1001 logged
 * in. It covers applying for a refund from an order detail and the refund detail reached from the
 * order list's refund tab. It also covers the screens that detail opens for editing, returning
 * goods, negotiation and platform intervention. Each flow fills fields through the Screens
 * helpers, then checks either the toast of the first failing check or the fields of the request
 * finally sent. A TemporaryFolder holds the picked photo and, in two tests, a rewritten server
 * document served by a second StubShopServer.
 */
package com.brinofen.app.activity.profile.order.refund;

import static com.brinofen.app.activity.profile.order.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brinofen.app.R;
import com.brinofen.app.activity.chat.ChatActivity;
import com.brinofen.app.activity.profile.order.ProfileOrderActivity;
import com.brinofen.app.activity.profile.order.ProfileOrderDetailActivity;
import com.brinofen.app.stubserver.StubShopServer;
import com.brinofen.app.testutil.ShopServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Apply for a refund and edit it, refund detail and revoke, return goods with
 * carrier and tracking number, negotiation history, platform intervention.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AfterSalesTest {

    @Rule
    public final ShopServer server = new ShopServer();

    /**
     * JUnit deletes this folder after each test, along with the photo file and any rewritten data
     * in it.
     */
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void loggedIn() {
        logIn();
    }

    private ApplyRefundActivity applyFromOrderDetail() {
        ProfileOrderDetailActivity detail = start(ProfileOrderDetailActivity.class,
                intent(ProfileOrderDetailActivity.class).putExtra("order_detail_order_sn", "SN1003"));
        server.settle();
        tap(detail, "申请售后");
        // 申请售后 must start ApplyRefundActivity; settling afterwards lets its /refund_apply answer
        // fill the form.
        ApplyRefundActivity apply = follow(detail, ApplyRefundActivity.class);
        server.settle();
        return apply;
    }

    /** The refund detail as the after-sales tab opens it. */
    private RefundDetailActivity openRefundDetail() throws Exception {
        // With TAG set to order_refund, the current tab is expected to be the refund list, whose
        // rows carry 退款详情.
        ProfileOrderActivity orders = start(ProfileOrderActivity.class, intent(ProfileOrderActivity.class).putExtra("TAG", "order_refund"));
        Activity tab = currentTab(orders.getTabHost());
        server.settle();
        tap(tab, "退款详情");
        RefundDetailActivity detail = follow(tab, RefundDetailActivity.class);
        server.settle();
        return detail;
    }


    @Test
    public void applyForARefundWithAPhoto() throws Exception {
        ApplyRefundActivity apply = applyFromOrderDetail();
        // The form asks for goods 603 of order SN1003 and prefills the amount with the paid sum
        // 128.00.
        assertEquals("603", server.last("/refund_apply").field("product_id"));
        assertEquals("SN1003", server.last("/refund_apply").field("order_sn"));
        assertEquals("128.00", ((EditText) apply.findViewById(R.id.refund_money)).getText().toString());

        tap(apply, "仅退款");
        tap(apply, "已收到货");
        // After 仅退款 and 已收到货 the amount field is disabled, so the prefilled 128.00 is what gets
        // sent.
        assertFalse(apply.findViewById(R.id.refund_money).isEnabled());
        tap(apply, "请选择退款/退货原因");
        pickInDialog("拍错了");
        type(apply, R.id.desc_edit, "拍错颜色了");

        // pickPhoto creates an empty file and posts it through EventBus as the album's result.
        pickPhoto(folder.newFile("photo.jpg"));

        tap(apply, "提交申请");
        // The submit goes out asynchronously, so the test waits for the request to arrive before
        // settling.
        ShopServer.idleUntil(() -> server.last("/submit_apply_refund") != null);
        server.settle();
        // 仅退款 goes out as refund_type 1, 已收到货 as receipt_type 1 and 拍错了 as reason code 11.
        assertEquals("1", server.last("/submit_apply_refund").field("refund_type"));
        assertEquals("1", server.last("/submit_apply_refund").field("receipt_type"));
        assertEquals("11", server.last("/submit_apply_refund").field("refund_reason"));
        assertEquals("128.00", server.last("/submit_apply_refund").field("refund_amount"));
        assertEquals("拍错颜色了", server.last("/submit_apply_refund").field("desc"));
        assertFalse(server.last("/submit_apply_refund").field("evidence_img").isEmpty());
        assertTrue(apply.isFinishing());
    }

    @Test
    public void aRefundNeedsTypeReceiptReasonAndAnAmountUpToThePaidSum() {
        ApplyRefundActivity apply = applyFromOrderDetail();
        // Each refused submit shows a toast for the first missing item, in the order type,
        // receipt, reason, amount, then the amount's upper bound.
        tap(apply, "提交申请");
        assertEquals("请选择退款类型", toast());
        tap(apply, "仅退款");
        tap(apply, "提交申请");
        assertEquals("请选择收货类型", toast());
        tap(apply, "退货退款");
        tap(apply, "提交申请");
        assertEquals("请选择退款/退货原因", toast());
        tap(apply, "请选择退款/退货原因");
        pickInDialog("与描述不符");
        type(apply, R.id.refund_money, "");
        tap(apply, "提交申请");
        assertEquals("请输入退款金额", toast());
        // 128.01 is 0.01 over the paid 128.00 and is refused with the limit in the message.
        type(apply, R.id.refund_money, "128.01");
        tap(apply, "提交申请");
        assertEquals("退款金额不能大于128.00", toast());
        server.settle();
        assertNull(server.last("/submit_apply_refund"));

        type(apply, R.id.refund_money, "100");
        tap(apply, "提交申请");
        server.settle();
        assertEquals("22", server.last("/submit_apply_refund").field("refund_reason"));
        // The amount goes out as typed, 100 rather than 100.00, and 与描述不符 as reason 22.
        assertEquals("100", server.last("/submit_apply_refund").field("refund_amount"));
    }

    @Test
    public void refundDetailShowsTheStateAndRevokes() throws Exception {
        RefundDetailActivity detail = openRefundDetail();
        assertEquals("RF2001", server.last("/refund_detail").field("refund_sn"));
        assertTrue(texts(detail).toString(), texts(detail).containsAll(Arrays.asList("等待卖家处理", "您已成功发起退款申请",
                "请等待卖家2天内处理", "小桃母婴", "退货退款", "79.00", "商品破损", "RF2001",
                "撤销申请", "修改退款申请", "填写发货信息", "申请平台介入")));

        // Revoking asks for confirmation first; only after 确定 does the refund number go to
        // /cacel_refund.
        tap(detail, "撤销申请");
        clickInDialog("确定");
        server.settle();
        assertEquals("RF2001", server.last("/cacel_refund").field("refund_sn"));
        assertEquals("已撤销退款申请", toast());
        // The detail loads again after the revoke, making two detail requests.
        assertEquals(2, server.requests("/refund_detail").size());
    }

    /** A server of its own whose document doc answers with the first match of from replaced by to; the app is pointed at it. */
    private StubShopServer serverWith(String doc, String from, String to) throws Exception {
        // TemporaryFolder.newFolder fails if data already exists, so this helper can run only once
        // per test.
        File file = new File(folder.newFolder("data"), doc);
        file.getParentFile().mkdirs();
        String json = new String(Files.readAllBytes(new File(ShopServer.DATA, doc).toPath()), StandardCharsets.UTF_8);
        // replaceFirst reads from as a regular expression, so callers escape its special
        // characters, as \[\] does for an empty array; a $ or backslash in to would be read as a
        // group reference or an escape.
        Files.write(file.toPath(), json.replaceFirst(from, to).getBytes(StandardCharsets.UTF_8));
        StubShopServer other = new StubShopServer(new File(folder.getRoot(), "data")).start();
        // The app talks to this server until it is pointed elsewhere; callers stop the server in
        // finally.
        ShopServer.pointAppAt(other.baseUrl());
        return other;
    }

    @Test
    public void aRemarkThatOpensWithItsMarkupIsShown() throws Exception {
        // In other tests the stored remark 请等待卖家 <2天内>处理 shows as 请等待卖家2天内处理; here it is replaced
        // by a remark that opens with its markup.
        StubShopServer other = serverWith("Apistore/OrderRefund/refund_detail.json", "\"请等待卖家 <2天内>处理\"", "\"<卖家>已同意退款\"");
        try {
            RefundDetailActivity detail = start(RefundDetailActivity.class, intent(RefundDetailActivity.class).putExtra("refund_order_sn", "RF2001"));
            assertTrue(ShopServer.idleUntil(() -> texts(detail).contains("等待卖家处理")));
            // A remark that opens with markup must appear as its raw text, brackets included.
            assertTrue(texts(detail).contains("<卖家>已同意退款"));
        } finally {
            other.stop();
        }
    }

    @Test
    public void contactTheStoreFromTheRefund() throws Exception {
        RefundDetailActivity detail = openRefundDetail();
        tap(detail, "联系卖家");
        server.settle();
        // 联系卖家 first asks /get_store_manager for store 32 and then lists the staff in a dialog;
        // 小桃母婴_小丽 maps to user m9002.
        assertEquals("32", server.last("/get_store_manager").field("store_id"));
        clickInDialog("小桃母婴_小丽");
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("m9002", chat.getStringExtra("userId"));
    }

    /** The refund detail's 修改退款申请, once the editor has loaded the saved application. */
    private ApplyRefundActivity openRefundEdit() throws Exception {
        RefundDetailActivity detail = openRefundDetail();
        tap(detail, "修改退款申请");
        // 修改退款申请 starts the same ApplyRefundActivity used for new applications; it loads the saved
        // application through /edit_apply_refund.
        ApplyRefundActivity edit = follow(detail, ApplyRefundActivity.class);
        server.settle();
        return edit;
    }

    @Test
    public void editTheRefundApplication() throws Exception {
        ApplyRefundActivity edit = openRefundEdit();
        assertEquals("RF2001", server.last("/edit_apply_refund").field("refund_sn"));
        assertEquals("外包装破了", ((EditText) edit.findViewById(R.id.desc_edit)).getText().toString());
        assertTrue(((RadioButton) edit.findViewById(R.id.radiobutton2)).isChecked());

        // The saved reason shows as the reason field's text, 商品破损, and tapping it reopens the
        // reason dialog.
        tap(edit, "商品破损");
        pickInDialog("与描述不符");
        tap(edit, "提交申请");
        server.settle();
        assertEquals("RF2001", server.last("/submit_edit_apply_refund").field("refund_sn"));
        // The saved type goes back as 2 and the newly picked 与描述不符 as 22.
        assertEquals("2", server.last("/submit_edit_apply_refund").field("refund_type"));
        assertEquals("22", server.last("/submit_edit_apply_refund").field("refund_reason"));
        assertTrue(edit.isFinishing());
    }

    @Test
    public void editingKeepsTheSavedReason() throws Exception {
        ApplyRefundActivity edit = openRefundEdit();
        tap(edit, "提交申请");
        server.settle();
        // Submitting unchanged sends the saved reason's code 21 instead of an empty reason.
        assertEquals("21", server.last("/submit_edit_apply_refund").field("refund_reason"));
    }

    @Test
    public void returnGoodsNeedsCarrierAndTrackingNumber() throws Exception {
        RefundDetailActivity detail = openRefundDetail();
        tap(detail, "填写发货信息");
        ApplyForSalesReturnActivity back = follow(detail, ApplyForSalesReturnActivity.class);
        tap(back, "提交");
        assertEquals("请填写物流公司~~", toast());

        tap(back.findViewById(R.id.logistics));
        // The logistics field starts the carrier list for a result; the test starts that list
        // itself from the captured intent.
        ShadowActivity.IntentForResult pick = shadowOf(back).getNextStartedActivityForResult();
        ShippingActivity carriers = start(ShippingActivity.class, pick.intent);
        server.settle();
        pickInList(carriers.getWindow().getDecorView(), "圆通速递");
        assertEquals(Activity.RESULT_OK, shadowOf(carriers).getResultCode());
        // Hands the carrier list's result intent back to the return screen, as the system would
        // deliver it.
        shadowOf(back).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(carriers).getResultIntent());
        tap(back, "提交");
        assertEquals("请填写运单号~~", toast());
        // Nothing has been sent yet, because a carrier alone does not pass the checks.
        assertNull(server.last("/send_goods"));

        type(back, R.id.refund_way_will, "YT88886666");
        type(back, R.id.apply_for_return_season, "已寄回");
        tap(back, "提交");
        server.settle();
        assertEquals("RF2001", server.last("/send_goods").field("refund_sn"));
        assertEquals("圆通速递", server.last("/send_goods").field("shipping_name"));
        assertEquals("YT88886666", server.last("/send_goods").field("invoice_no"));
        // The note typed into apply_for_return_season goes out as detail.
        assertEquals("已寄回", server.last("/send_goods").field("detail"));
        assertTrue(back.isFinishing());
    }

    @Test
    public void negotiationHistoryAndAMessage() throws Exception {
        RefundDetailActivity detail = openRefundDetail();
        tap(detail, "查看协商详情");
        ConsultRecordListActivity history = follow(detail, ConsultRecordListActivity.class);
        server.settle();
        assertEquals("RF2001", server.last("/negotiate").field("refund_sn"));
        assertTrue(texts(history).toString(), texts(history).contains("卖家同意退货，请寄回商品"));

        type(history, R.id.message_text_edit, "已经寄出了");
        tap(history, "发送");
        server.settle();
        assertEquals("已经寄出了", server.last("/publish_negotiate").field("content"));
        // Sending a message posts it and then reloads the history, so /negotiate is asked twice.
        assertEquals(2, server.requests("/negotiate").size());
    }

    @Test
    public void aNegotiationRecordWithFourPhotosShowsThreeThumbnails() throws Exception {
        // Replaces the first empty array in the negotiation document with four image paths; the
        // brackets are escaped because replaceFirst takes a pattern.
        StubShopServer other = serverWith("Apistore/OrderRefund/negotiate.json", "\\[\\]",
                "[\"refund/1.png\",\"refund/2.png\",\"refund/3.png\",\"refund/4.png\"]");
        try {
            ConsultRecordListActivity history = start(ConsultRecordListActivity.class,
                    intent(ConsultRecordListActivity.class).putExtra("refund_sn", "RF2001"));
            assertTrue(ShopServer.idleUntil(() -> texts(history).contains("买家发起了退款申请，原因：商品破损")));
            // The record's row is the direct parent of its text view, and image1 to image3 are
            // looked up inside it.
            View row = (View) withText(history, "买家发起了退款申请，原因：商品破损").getParent();
            for (int id : new int[]{R.id.image1, R.id.image2, R.id.image3}) {
                ImageView thumbnail = (ImageView) row.findViewById(id);
                assertEquals(View.VISIBLE, thumbnail.getVisibility());
                // Each of the three slots must be visible and hold a drawable.
                assertNotNull(thumbnail.getDrawable());
            }
        } finally {
            other.stop();
        }
    }

    @Test
    public void interventionChecksPhoneReasonAndEmail() throws Exception {
        RefundDetailActivity detail = openRefundDetail();
        tap(detail, "申请平台介入");
        ZinTaoInterveneActivity intervene = follow(detail, ZinTaoInterveneActivity.class);
        tap(intervene, "提交");
        // Checks run in the order phone empty, reason empty, phone format, email format, and each
        // one stops the submit with its own toast.
        assertEquals("请输入联系手机码号", toast());
        type(intervene, R.id.zintao_interv_phones, "12345");
        tap(intervene, "提交");
        assertEquals("请输入申请介入的原因", toast());
        type(intervene, R.id.zintao_interv_season, "卖家不同意退款");
        tap(intervene, "提交");
        // 12345 passes the empty check but fails the phone format check.
        assertEquals("输入手机格式不正确~~", toast());
        type(intervene, R.id.zintao_interv_phones, "13800138000");
        type(intervene, R.id.zintao_interv_emails, "not-mail");
        tap(intervene, "提交");
        assertEquals("输入邮箱格式不正确~~", toast());
        server.settle();
        assertNull(server.last("/platform_involvement"));

        // An empty email is accepted, while the malformed not-mail blocked the submit.
        type(intervene, R.id.zintao_interv_emails, "");
        tap(intervene, "提交");
        server.settle();
        assertEquals("RF2001", server.last("/platform_involvement").field("refund_sn"));
        assertEquals("13800138000", server.last("/platform_involvement").field("mobile"));
        // The reason goes out under the field name reson.
        assertEquals("卖家不同意退款", server.last("/platform_involvement").field("reson"));
        assertTrue(intervene.isFinishing());
    }
}
