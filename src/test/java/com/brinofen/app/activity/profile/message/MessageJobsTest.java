/*
 * Drives the message centre and the lists it opens under Robolectric against the ShopServer rule,
 * using the ChatTestSupport helpers to open screens and read their texts. Each test logs in before
 * it runs and clears the account after it, so no login carries into the next test. Most tests
 * start a screen, wait for the text the server data yields, and check the request fields or the
 * intent the screen starts next. Two tests answer one path with their own StubShopServer, point
 * the app at it and stop it in finally.
 */
package com.brinofen.app.activity.profile.message;

import static com.brinofen.app.activity.chat.ChatTestSupport.first;
import static com.brinofen.app.activity.chat.ChatTestSupport.open;
import static com.brinofen.app.activity.chat.ChatTestSupport.root;
import static com.brinofen.app.activity.chat.ChatTestSupport.shows;
import static com.brinofen.app.activity.chat.ChatTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.brinofen.app.R;
import com.brinofen.app.activity.chat.ChatTestSupport;
import com.brinofen.app.activity.chat.ConversationListActivity;
import com.brinofen.app.activity.chat.MessageNoticeActivity;
import com.brinofen.app.activity.profile.NewFriendActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.stubserver.StubShopServer;
import com.brinofen.app.testutil.ShopServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The message centre and its lists (comments, likes, notices, earnings, trade, new friends). */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    /**
     * A fresh recording server for each test; last(path) reads the latest request to a path.
     */
    @Rule
    public final ShopServer server = new ShopServer();

    @Before
    public void logIn() {
        ChatTestSupport.logIn();
    }

    @After
    public void logOut() {
        // Clearing the account keeps later tests from starting logged in.
        ZinTaoApplication.setAccount(null);
    }

    /**
     * Starts the screen with a plain explicit intent and no extras, the way the list screens are
     * reached here.
     */
    private static <T extends Activity> T start(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The message centre shows the counts and the event notices; its entries open the lists. */
    @Test
    public void messageCentre_showsCountsAndEvents() {
        // The centre shows both event notices and counts; "5" is one of the counts.
        MessageNoticeActivity centre = start(MessageNoticeActivity.class);
        assertTrue(shows(centre, "母婴节"));
        assertTrue(shows(centre, "5"));
        assertEquals("1024", server.last("/Social/Message/message_statistics").field("user_id"));
        // The comment entry's badge shows the comment count, 3.
        assertTrue(texts(centre.findViewById(R.id.profile_center_message_comment_num)).contains("3"));

        centre.findViewById(R.id.profile_center_message_comment).performClick();
        Intent comments = shadowOf(centre).getNextStartedActivity();
        assertEquals(ProfileCommentMessageActivity.class.getName(), comments.getComponent().getClassName());
        // The comment count travels to the comment list as the message_num extra; 0 is only the
        // fallback when the extra is missing.
        assertEquals(3, comments.getIntExtra("message_num", 0));
        centre.findViewById(R.id.chat_session_message).performClick();
        // The chat session entry opens the conversation list.
        assertEquals(ConversationListActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
    }

    /** Back in the message centre after the comments were read: the comment list is no longer told of the old count. */
    @Test
    public void messageCentre_readCountsAreNotPassedOnAgain() throws Exception {
        // The controller is kept so the centre can be paused and resumed later in the test.
        ActivityController<MessageNoticeActivity> controller = Robolectric.buildActivity(MessageNoticeActivity.class).setup();
        MessageNoticeActivity centre = controller.get();
        // The first load must show the comment badge before the counts are switched to zero.
        assertTrue(ShopServer.idleUntil(() -> centre.findViewById(R.id.profile_center_message_comment_num).getVisibility() == View.VISIBLE));

        File data = Files.createTempDirectory("message-read").toFile();
        File counts = new File(data, "Social/Message/message_statistics.json");
        counts.getParentFile().mkdirs();
        // Every count is 0, as after all messages were read.
        Files.write(counts.toPath(), ("{\"status\":1,\"message\":\"\",\"data\":{\"sum\":0,\"cmt\":0,\"love\":0,"
                + "\"notice\":0,\"social\":0,\"shipping\":0,\"activity\":0}}").getBytes(StandardCharsets.UTF_8));
        StubShopServer read = new StubShopServer(data).start();
        try {
            ShopServer.pointAppAt(read.baseUrl());
            // Pausing and resuming makes the centre ask for its counts again, this time from the
            // all-zero server.
            controller.pause().resume();
            // Waits for both the new request and the hidden badge, so the click below sees the
            // refreshed counts.
            assertTrue(ShopServer.idleUntil(() -> !read.requests("/Social/Message/message_statistics").isEmpty()
                    && centre.findViewById(R.id.profile_center_message_comment_num).getVisibility() != View.VISIBLE));

            centre.findViewById(R.id.profile_center_message_comment).performClick();
            // The fallback -1 tells a missing extra apart from a passed 0; the list must be told
            // 0, not the old 3.
            assertEquals(0, shadowOf(centre).getNextStartedActivity().getIntExtra("message_num", -1));
        } finally {
            read.stop();
        }
    }

    /** Comment messages list; a reply goes to the share's comment thread. */
    @Test
    public void commentMessages_replyToOne() {
        ProfileCommentMessageActivity comments = open(ProfileCommentMessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfileCommentMessageActivity.class).putExtra("message_num", 3));
        assertTrue(shows(comments, "宝宝用着很好"));
        // The list forwards the count it was given as the request's num field.
        assertEquals("3", server.last("/Social/Message/message_comment").field("num"));

        // The first "回复" button replies to the first message, which belongs to share 7001 by user
        // 501.
        first(root(comments), Button.class, "回复").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.share_detail_input_edit_text)).setText("谢谢");
        dialog.findViewById(R.id.share_detail_input_send_comment).performClick();
        // The reply is sent after the click returns, so the test idles until it is recorded.
        assertTrue(ShopServer.idleUntil(() -> server.last("/Social/Comment/add_son_reply") != null));
        assertEquals("7001", server.last("/Social/Comment/add_son_reply").field("share_id"));
        assertEquals("501", server.last("/Social/Comment/add_son_reply").field("parent_user_id"));
        assertEquals("谢谢", server.last("/Social/Comment/add_son_reply").field("content"));
    }

    /** Likes, trade messages and new friends list what the server sent. */
    @Test
    public void likesTradeAndNewFriends_listTheirMessages() {
        // Each list is started and checked on its own; the like text keeps its angle brackets as
        // sent.
        assertTrue(shows(start(ProfileLoveMessageActivity.class), "喜欢了我的<赞了你的随笔>"));
        assertTrue(shows(start(ProfileTradeActivity.class), "您的订单已发货"));
        assertTrue(shows(start(NewFriendActivity.class), "关注了你"));
        // The new-friends list asks with the logged-in user's id.
        assertEquals("1024", server.last("/Social/Message/message_social").field("user_id"));
    }

    /** Likes that were empty at first show the likes a pull-down refresh brings (the empty row is not reused as a like row). */
    @Test
    public void likes_emptyThenRefreshedShowsTheLikes() throws Exception {
        // This server answers the likes path with an empty data array, so the list first shows its
        // empty row.
        com.brinofen.app.stubserver.StubShopServer noLikes = com.brinofen.app.activity.community.CommunityTestSupport.serverAnswering(
                "/Social/Message/message_love", "{\"status\":1,\"message\":\"\",\"now_time\":1700000000,\"data\":[]}");
        try {
            ProfileLoveMessageActivity likes = start(ProfileLoveMessageActivity.class);
            assertTrue(shows(likes, "暂无点赞"));
            // The app is pointed back at the rule's server, whose likes data is not empty, before
            // refreshing.
            ShopServer.pointAppAt(server.baseUrl());
            // The refresh is called directly; the view argument is not needed for it.
            likes.onPullDownRefresh(null);
            // The like must show after the refresh, which proves the empty row was not reused for
            // it.
            assertTrue(shows(likes, "喜欢了我的<赞了你的随笔>"));
            server.settle();
        } finally {
            // Stopped in finally so a failed check does not leave the server running.
            noLikes.stop();
        }
    }

    /** A notice opens its detail; deleting it there asks first, tells the server and drops it from the list. */
    @Test
    public void notice_detailAndDelete() {
        ProfileGovernmentMessageActivity notices = start(ProfileGovernmentMessageActivity.class);
        assertTrue(shows(notices, "您的店铺认证已通过"));
        ListView list = notices.findViewById(R.id.activity_profile_government_message_listview);
        // List positions count header views, so the first notice sits at getHeaderViewsCount().
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent detailIntent = shadowOf(notices).getNextStartedActivity();
        ProfileGovernmentMessageDetailActivity detail = open(ProfileGovernmentMessageDetailActivity.class, detailIntent);
        assertTrue(texts(root(detail)).contains("您的店铺认证已通过"));

        first(root(detail), android.widget.TextView.class, "删除").performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // Tapping delete only shows the confirm dialog; nothing has been sent yet.
        assertEquals(null, server.last("/Social/Message/message_delete"));
        confirm.findViewById(R.id.material_dialog_positive).performClick();
        // After the confirm the detail closes itself, so the test idles until it is finishing.
        assertTrue(ShopServer.idleUntil(detail::isFinishing));
        assertEquals("n31", server.last("/Social/Message/message_delete").field("message_id"));
        // The delete names both the notice id and its category.
        assertEquals("3001", server.last("/Social/Message/message_delete").field("cate"));
        // The notice list updates on the main looper, so that is idled before its texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(texts(root(notices)).contains("您的店铺认证已通过"));
        // Only the deleted notice leaves the list; the next one stays.
        assertTrue(texts(root(notices)).contains("周末母婴节开始啦"));
    }

    /** Earning messages open their detail. */
    @Test
    public void earningMessage_opensItsDetail() {
        EarningMessageListActivity earnings = start(EarningMessageListActivity.class);
        assertTrue(shows(earnings, "酬劳到账"));
        ListView list = earnings.findViewById(R.id.activity_act_message_listview);
        // Clicks the first earning row past any header, which starts the detail screen.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        // The detail is opened from the very intent the list started.
        EarningMessageDetailActivity detail = open(EarningMessageDetailActivity.class, shadowOf(earnings).getNextStartedActivity());
        assertTrue(texts(root(detail)).contains("您获得晒单酬劳5元"));
    }
}
