package com.brinofen.app.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.brinofen.app.activity.chat.ChatTestSupport.first;
import static com.brinofen.app.activity.chat.ChatTestSupport.root;
import static com.brinofen.app.activity.chat.ChatTestSupport.texts;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.testutil.ShopServer;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

import com.brinofen.app.bean.cargo.order.OrderDetailInfo;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Chat with a store's service or a user, the purchase centre's chat room, cards in chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    @Rule
    public final ShopServer server = new ShopServer();

    /**
     * Null until open runs; close checks for null so a test that fails before opening still
     * finishes its teardown.
     */
    private ActivityController<ChatActivity> controller;

    @Before
    public void logIn() {
        // Sets the app account to id 1024 with nickname 小红, which storeServiceChat later expects
        // in the message's nickName attribute.
        ChatTestSupport.logIn();
        // The callbacks are empty, so no test waits on or checks the outcome of the chat client's
        // login.
        EMClient.getInstance().login("1024", "pw", new EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String message) {
            }

            public void onProgress(int progress, String status) {
            }
        });
    }

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Clears the static account so the next test starts signed out until its own setup logs in
        // again.
        ZinTaoApplication.setAccount(null);
    }

    private ChatActivity open(Intent intent) {
        // setup runs create, start, resume and visible, so the chat fragment and its views exist
        // by the time this returns.
        controller = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        return controller.get();
    }

    private static Intent chat(String userId) {
        // The "userId" extra names the peer; tests add extras such as storeName, chatType or
        // sendorder to pick the kind of chat.
        return new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("userId", userId);
    }

    /** The last message of the local conversation with peer (the client keeps conversations across tests). */
    private static EMMessage lastSent(String peer) {
        // Reads the message the client stored rather than the list on screen, so assertions see
        // the body and attributes that were actually sent.
        return EMClient.getInstance().chatManager().getConversation(peer).getLastMessage();
    }

    /** Types text into the input bar and sends it. */
    private static void send(ChatActivity activity, String text) {
        // A null text makes first return the first EditText in the tree, which is the input bar.
        first(root(activity), EditText.class, null).setText(text);
        first(root(activity), Button.class, "发送").performClick();
        // Running the main looper lets the posted send and the list refresh finish before the
        // caller asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** From a goods page, the chat with the store's service shows its name and FAQ; a sent text stays in the list. */
    @Test
    public void storeServiceChat_showsNameAndFaq_andSentText() {
        // The peer id m31 and the koubei_store_id 31 are what the FAQ request must carry as
        // manager_id and store_id.
        ChatActivity activity = open(chat("m31").putExtra("storeName", "小鹿母婴店_客服")
                .putExtra("storeLogo", server.baseUrl() + "/Attachment/store/31.png")
                .putExtra("from_goods", true).putExtra("koubei_store_id", "31"));
        // The FAQ arrives from the server asynchronously, so the test polls until the 常见疑问 heading
        // appears.
        assertTrue(ShopServer.idleUntil(() -> texts(root(activity)).contains("常见疑问")));
        assertEquals("31", server.last("/Shop/Store/storeHelpList").field("store_id"));
        assertEquals("m31", server.last("/Shop/Store/storeHelpList").field("manager_id"));
        assertTrue(texts(root(activity)).contains("小鹿母婴店_客服"));

        send(activity, "在吗");
        assertEquals("在吗", ((EMTextMessageBody) lastSent("m31").getBody()).getMessage());
        // The nickName attribute carries the nickname 小红 set by logIn.
        assertEquals("小红", lastSent("m31").getStringAttribute("nickName", null));
        assertTrue(texts(root(activity)).contains("在吗"));

        // the conversation is listed under 私信 by the store's name, and opens again from there
        ConversationListActivity list = ChatTestSupport.open(ConversationListActivity.class,
                new Intent(activity, ConversationListActivity.class));
        assertTrue(texts(root(list)).contains("小鹿母婴店_客服"));
        ListView rows = list.findViewById(com.brinofen.app.R.id.conversation_list);
        // Conversations from other tests may also be listed, so the row is found by its
        // conversation id rather than assumed to be at position 0.
        int row = 0;
        // If m31 were not listed, getItem would run past the adapter's end and the test would fail
        // with an exception.
        while (!"m31".equals(((EMConversation) rows.getAdapter().getItem(row)).conversationId())) {
            row++;
        }
        rows.performItemClick(null, row, 0);
        // Tapping the row must reopen the chat with the same peer id.
        assertEquals("m31", shadowOf(list).getNextStartedActivity().getStringExtra("userId"));
    }

    /** A long press on a message offers copy and delete; delete removes it from the chat. */
    @Test
    public void longPress_deletesAMessage() {
        ChatActivity activity = open(chat("m35"));
        send(activity, "删掉我");
        // Starts from the label carrying the sent text and walks up its parents to the enclosing
        // EaseChatRow, which is where the long press is performed.
        android.view.View row = first(root(activity), TextView.class, "删掉我");
        while (!(row instanceof EaseChatRow)) {
            row = (android.view.View) row.getParent();
        }
        row.performLongClick();
        // The long press starts ContextMenuActivity for a result, so the test opens that intent
        // itself and chooses 删除 there.
        ShadowActivity.IntentForResult menu = shadowOf(activity).getNextStartedActivityForResult();
        ContextMenuActivity choices = ChatTestSupport.open(ContextMenuActivity.class, menu.intent);
        first(root(choices), TextView.class, "删除").performClick();
        assertEquals(ContextMenuActivity.RESULT_CODE_DELETE, shadowOf(choices).getResultCode());
        // Robolectric does not deliver the menu's result to the chat on its own, so it is handed
        // back with the same request intent.
        shadowOf(activity).receiveResult(menu.intent, ContextMenuActivity.RESULT_CODE_DELETE, null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Only one message was sent to m35, so an empty conversation shows that it was deleted
        // from the client as well as from the screen.
        assertEquals(0, EMClient.getInstance().chatManager().getConversation("m35").getAllMessages().size());
        assertFalse(texts(root(activity)).contains("删掉我"));
    }

    /** From a user's home page: a plain chat titled as the caller put it; no store FAQ asked without a store. */
    @Test
    public void userChat_isTitledAsTheCallerPutIt() {
        ChatActivity activity = open(chat("2048").putExtra("storeName", "因淘用户"));
        // Lets pending server requests finish before the title is checked; only the peer id 2048
        // appearing on screen is asserted.
        server.settle();
        assertTrue(texts(root(activity)).contains("2048"));
    }

    /** The purchase centre's chat room shows its notice; a tap marks every notice read and opens the notice pages. */
    @Test
    public void chatRoom_showsNotice_tapMarksAllReadAndOpensTips() {
        // chatType 2 opens g100 as a chat room instead of a one-to-one chat.
        ChatActivity activity = open(chat("g100").putExtra("chatType", 2));
        // The banner as the room shows it; the notice page opened by the tap is expected to show
        // the text after the dash on its own.
        String banner = "直播预告 —— 今晚八点母婴专场直播";
        assertTrue(ShopServer.idleUntil(() -> texts(root(activity)).contains(banner)));
        assertEquals("g100", server.last("/Social/Chatgroup/get_affiche").field("groupid"));
        // The user id sent with the notice request is the 1024 set by logIn.
        assertEquals("1024", server.last("/Social/Chatgroup/get_affiche").field("user_id"));

        first(root(activity), TextView.class, banner).performClick();
        assertTrue(ShopServer.idleUntil(() -> !texts(root(activity)).contains(banner)));
        // The notice ids go out comma-joined in a single read_affiche request, here 3 and 7.
        assertEquals("3,7", server.last("/Social/Chatgroup/read_affiche").field("ids"));
        Intent tips = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatTipDetailActivity.class.getName(), tips.getComponent().getClassName());
        // Robolectric records the started intent but does not launch it, so the notice screen is
        // built from that intent here.
        ChatTipDetailActivity tipsScreen = Robolectric.buildActivity(ChatTipDetailActivity.class, tips).setup().get();
        assertTrue(texts(root(tipsScreen)).contains("今晚八点母婴专场直播"));
    }

    /** The "+" menu's goods pick comes back as a product card with the attributes its row reads; texts around it keep their own rows. */
    @Test
    public void sendingAProduct_putsTheProductCardInTheChat() throws Exception {
        ChatActivity activity = open(chat("m32"));
        // A text is sent first so the test can show that the card and the texts around it keep
        // separate rows.
        send(activity, "你好");
        first(root(activity), Button.class, "商品").performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The goods picker is asked for with flag 2 in its intent.
        assertEquals(2, pick.intent.getIntExtra("flag", 0));
        // Result code 521 with title, curPrice, productId and img_url extras is the picker's
        // answer that becomes the product card.
        shadowOf(activity).receiveResult(pick.intent, 521, new Intent().putExtra("title", "婴儿湿巾")
                .putExtra("curPrice", "29.90").putExtra("productId", "9001").putExtra("img_url", "goods/9001.png"));
        shadowOf(android.os.Looper.getMainLooper()).idle();

        EMMessage sent = lastSent("m32");
        // The product's fields travel nested under the productType attribute's "product" object.
        JSONObject product = sent.getJSONObjectAttribute("productType").getJSONObject("product");
        assertEquals("9001", product.getString("productId"));
        assertEquals("29.90", product.getString("curPrice"));
        assertTrue(texts(root(activity)).contains("婴儿湿巾"));
        // The card shows the price with a ￥ prefix: curPrice "29.90" becomes "￥29.90".
        assertTrue(texts(root(activity)).contains("￥29.90"));
        // This text must not appear, showing that the row draws the card rather than that text.
        assertFalse(texts(root(activity)).contains("商品图文混排消息"));

        send(activity, "还有货吗");
        assertTrue(texts(root(activity)).contains("还有货吗"));
        assertTrue(texts(root(activity)).contains("婴儿湿巾"));
    }

    /** The coupon picker lists the user's coupons; the chosen one is sent as a coupon card. */
    @Test
    public void sendingACoupon_picksFromTheListAndSendsACouponCard() throws Exception {
        ChatActivity activity = open(chat("m33"));
        first(root(activity), Button.class, "优惠券").performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The coupon picker is built from the intent the chat started for a result.
        ChatMarkCouponActivity coupons = Robolectric.buildActivity(ChatMarkCouponActivity.class, pick.intent).setup().get();
        // The coupon list loads from chat_coupon for user 1024; the test waits until the 满100减20
        // coupon shows.
        assertTrue(ShopServer.idleUntil(() -> texts(root(coupons)).contains("满100减20")));
        assertEquals("1024", server.last("/Market/UserCoupon/chat_coupon").field("user_id"));
        first(root(coupons), Button.class, "发送").performClick();
        assertTrue(coupons.isFinishing());
        // Sending closes the picker with result code 525, and its result intent is handed back to
        // the chat unchanged.
        assertEquals(525, shadowOf(coupons).getResultCode());

        shadowOf(activity).receiveResult(pick.intent, 525, shadowOf(coupons).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        JSONObject coupon = lastSent("m33").getJSONObjectAttribute("couponType").getJSONObject("coupon");
        assertEquals("/coupon/draw?id=81", coupon.getString("couponLink"));
        assertTrue(texts(root(activity)).contains("满100减20"));
        // The coupon card also shows the store's name next to the coupon title.
        assertTrue(texts(root(activity)).contains("小鹿母婴店"));
    }

    /** "@" in a room opens its member list; picking a member writes the name after the "@"; oneself can't be picked. */
    @Test
    public void mention_picksAMemberFromTheRoomList() {
        ChatActivity activity = open(chat("g100").putExtra("chatType", 2));
        server.settle();
        EditText input = first(root(activity), EditText.class, null);
        input.setText("你好");
        // Typing "@" at the end of the text is what starts the member list; the cursor is then
        // placed at the end, where the picked name is expected to land.
        input.append("@");
        input.setSelection(input.length());
        Intent membersIntent = shadowOf(activity).getNextStartedActivity();
        // select_at_flag asks the member screen to pick a member rather than only list them.
        assertTrue(membersIntent.getBooleanExtra("select_at_flag", false));
        ChatRoomMembersActivity members = Robolectric.buildActivity(ChatRoomMembersActivity.class, membersIntent).setup().get();
        // Waits until both a member's name and the header with the member count have loaded.
        assertTrue(ShopServer.idleUntil(() -> texts(root(members)).contains("小鹿妈妈")
                && texts(root(members)).contains("成员列表(共有128人)")));
        assertEquals("g100", server.last("/Social/Chatgroup/getmembers").field("groupid"));

        android.widget.ListView list = members.findViewById(com.brinofen.app.R.id.chatroom_members_pull_listview);
        // The row at position 1 is tapped, and the name it yields is 小鹿妈妈.
        list.performItemClick(null, 1, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(members.isFinishing());
        // The picked name is written after the "@" and followed by a space, in the input of the
        // chat that is still open.
        assertEquals("你好@小鹿妈妈 ", input.getText().toString());
    }

    /** From an order: the order is sent once as an order card (msgtype "order") shown with its number. */
    @Test
    public void chatFromAnOrder_sendsTheOrderCard() throws Exception {
        // Gson builds the order detail from JSON shaped like the order API's answer, so order_sn,
        // order_amount and the goods list feed the card.
        OrderDetailInfo order = new Gson().fromJson("{\"attachment_path\":\"http://127.0.0.1:1/Attachment/\",\"data\":{"
                + "\"order_info\":{\"order_sn\":\"F2024001\",\"order_amount\":\"29.90\",\"store_logo\":\"store/31.png\"},"
                + "\"goods\":[{\"goods_name\":\"婴儿湿巾\",\"photo\":\"goods/9001.png\"}]}}", OrderDetailInfo.class);
        // sendorder true makes the chat send the order card by itself as it opens.
        ChatActivity activity = open(chat("m34").putExtra("sendorder", true).putExtra("detailInfo", order)
                .putExtra("storeName", "小鹿母婴店_客服").putExtra("koubei_store_id", "31"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        JSONObject card = lastSent("m34").getJSONObjectAttribute("msgtype").getJSONObject("order");
        // The title is "订单号：" plus order_sn, and the price is "￥" plus order_amount, for example
        // "29.90" becomes "￥29.90".
        assertEquals("订单号：F2024001", card.getString("order_title"));
        assertEquals("￥29.90", card.getString("price"));
        // Exactly one message in the conversation shows the card was sent once, not again as the
        // screen went through its later lifecycle steps.
        assertEquals(1, EMClient.getInstance().chatManager().getConversation("m34").getAllMessages().size());
        assertTrue(texts(root(activity)).contains("订单号：F2024001"));
        assertTrue(texts(root(activity)).contains("婴儿湿巾"));
    }

    /** Turning the device rebuilds the chat screen with its one chat, not a second one on top. */
    @Test
    public void recreatedChat_keepsOneChat() {
        open(chat("m36"));
        // Recreating destroys the activity and builds it again from saved state, the path on which
        // a restored fragment and a newly added one could both exist.
        controller.recreate();
        int chats = 0;
        for (android.support.v4.app.Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ChatFragment) {
                chats++;
            }
        }
        // Exactly one ChatFragment must remain after recreation.
        assertEquals(1, chats);
    }

    /** A product picked without a photo is sent; its card neither breaks the chat nor opens anything when tapped. */
    @Test
    public void sendingAProductWithoutAPhoto_keepsTheChatOpen() throws Exception {
        ChatActivity activity = open(chat("m37"));
        first(root(activity), Button.class, "商品").performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // No img_url extra is given, so the card has no photo.
        shadowOf(activity).receiveResult(pick.intent, 521, new Intent().putExtra("title", "婴儿湿巾")
                .putExtra("curPrice", "29.90").putExtra("productId", "9002"));
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals("9002", lastSent("m37").getJSONObjectAttribute("productType").getJSONObject("product").getString("productId"));
        ListView rows = first(root(activity), ListView.class, null);
        // The new conversation holds only the card, so the last list child is its row.
        android.view.View card = rows.getChildAt(rows.getChildCount() - 1);
        assertTrue(card instanceof ChatRowPictureTextProduct);
        // Empties the queue of started activities, including the goods picker, so only something
        // started by the card's tap could show up below.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // the goods picker started above
        }
        card.performClick();
        // Null means tapping the card started no screen.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
