/*
 * Exercises the short-share and long-essay detail screens, the comment list and the like list
 * under Robolectric against the ShopServer rule. When a test needs a failing or altered answer, it
 * starts a separate StubShopServer and stops it in finally. Tests that act as a user call logIn
 * with an id before opening a screen, and loggedOut clears the account after every test.
 * shortShare and comments open share 101 and wait for its content. send fills and submits
 * whichever comment input dialog opened last. Assertions read fields of recorded requests and
 * texts visible on the screen.
 */
package com.brinofen.app.activity.community;

import static com.brinofen.app.activity.community.CommunityTestSupport.find;
import static com.brinofen.app.activity.community.CommunityTestSupport.intent;
import static com.brinofen.app.activity.community.CommunityTestSupport.logIn;
import static com.brinofen.app.activity.community.CommunityTestSupport.logOut;
import static com.brinofen.app.activity.community.CommunityTestSupport.serverAnswering;
import static com.brinofen.app.activity.community.CommunityTestSupport.serverWithout;
import static com.brinofen.app.activity.community.CommunityTestSupport.shows;
import static com.brinofen.app.activity.community.CommunityTestSupport.showsWhenLoaded;
import static com.brinofen.app.activity.community.CommunityTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.community.activity.detail.EssayDetailActivity;
import com.brinofen.app.activity.display.DisplayCommentListActivity;
import com.brinofen.app.activity.display.DisplayLoveListActivity;
import com.brinofen.app.activity.display.DisplayShareDetailsActivity;
import com.brinofen.app.activity.display.NewDisplayShareDetailsActivity;
import com.brinofen.app.bean.display.ShareInfo;
import com.brinofen.app.stubserver.StubShopServer;
import com.brinofen.app.testutil.ShopServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Reading a short share and a long essay, commenting, replying
 * and deleting a comment, deleting one's own share, who liked a share, following its author.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ShareDetailTest {

    @Rule
    public final ShopServer server = new ShopServer();

    /**
     * Runs after every test so that a login made by one test does not carry into the next.
     */
    @After
    public void loggedOut() {
        logOut();
    }

    /**
     * Opens share 101 and waits for its title. It then settles the server so that requests still
     * in flight after the title appears are answered before the test reads the screen or the
     * recorded requests.
     */
    private EssayDetailActivity shortShare() {
        EssayDetailActivity detail = start(EssayDetailActivity.class, intent(EssayDetailActivity.class).putExtra("essay_id", "101"));
        assertTrue(showsWhenLoaded(detail, "周末穿搭分享"));
        server.settle();
        return detail;
    }

    /**
     * The comment list receives both the share id and a ShareInfo carrying the same id, and counts
     * as ready once the existing comment 好看！ is shown.
     */
    private DisplayCommentListActivity comments() {
        ShareInfo share = new ShareInfo();
        share.setShareId("101");
        DisplayCommentListActivity list = start(DisplayCommentListActivity.class,
                intent(DisplayCommentListActivity.class).putExtra("share_id", "101").putExtra("shareInfo", share));
        assertTrue(showsWhenLoaded(list, "好看！"));
        return list;
    }

    /**
     * Works on the latest dialog, so the caller must first tap the control that opens the comment
     * input. Otherwise the lookup lands on whatever dialog opened before.
     */
    private static void send(String text) {
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.share_detail_input_edit_text)).setText(text);
        input.findViewById(R.id.share_detail_input_send_comment).performClick();
    }

    @Test
    public void aShortShareShowsItsContentLikesAndComments() {
        EssayDetailActivity detail = shortShare();
        View screen = detail.getWindow().getDecorView();
        assertTrue(shows(screen, "小桃"));
        assertTrue(shows(screen, "好看！"));
        // A single open of the screen makes three requests, each carrying share 101: the share
        // itself, its likes and its comments.
        assertEquals("101", server.last("/Social/ShareShow/share").field("share_id"));
        assertEquals("101", server.last("/Social/Comment/love_list").field("share_id"));
        assertEquals("101", server.last("/Social/Comment/comment_list").field("share_id"));
    }

    @Test
    public void aShareWithoutLikesStillShowsItsComments() throws Exception {
        // love_list answers with status 1 but no list of likes. The comment must still show, so a
        // missing like list must not block the comment load.
        StubShopServer noLikes = serverAnswering("/Social/Comment/love_list",
                "{\"status\":1,\"message\":\"\",\"attachment_path\":\"${base}/Attachment/\"}");
        // The stub is stopped in finally, so a failing assertion does not leave it running into
        // later tests.
        try {
            EssayDetailActivity detail = start(EssayDetailActivity.class, intent(EssayDetailActivity.class).putExtra("essay_id", "101"));
            assertTrue(showsWhenLoaded(detail, "好看！"));
        } finally {
            noLikes.stop();
        }
    }

    /** Nothing routes to the older detail screen: it opens with the share id its callers put. */
    @Test
    public void theOlderDetailsLikeRowShowsTheViewCommentAndLikeCounts() {
        DisplayShareDetailsActivity detail = start(DisplayShareDetailsActivity.class,
                intent(DisplayShareDetailsActivity.class).putExtra("share_id", "101"));
        // Waits until the comment request has been recorded, then settles so its answer is applied
        // before the rows are built.
        assertTrue(ShopServer.idleUntil(() -> server.last("/Social/Comment/comment_list") != null));
        server.settle();
        ExpandableListView list = detail.findViewById(R.id.display_share_details_pull_expandable_listview);
        ExpandableListAdapter rows = list.getExpandableListAdapter();
        // The last group's first child is the like row. Building it through the adapter with no
        // view to reuse gives fresh views filled from the loaded share, whose three count fields
        // read 12, 1 and 3.
        View likeRow = rows.getChildView(rows.getGroupCount() - 1, 0, false, null, list);
        assertEquals("12", ((TextView) likeRow.findViewById(R.id.display_share_detail_group_love_brower_num)).getText().toString());
        assertEquals("1", ((TextView) likeRow.findViewById(R.id.display_share_detail_group_love_comment_num)).getText().toString());
        assertEquals("3", ((TextView) likeRow.findViewById(R.id.display_share_detail_group_love_love_num)).getText().toString());
    }

    @Test
    public void theOlderDetailsLikeRowStillBuildsWhenItsLikesFailToLoad() throws Exception {
        // Here only the likes request fails, on a separate stub. The test waits until that stub
        // has received the comment request, and the like row must still build instead of the
        // adapter returning nothing.
        StubShopServer noLikes = serverWithout("/Social/Comment/love_list");
        try {
            DisplayShareDetailsActivity detail = start(DisplayShareDetailsActivity.class,
                    intent(DisplayShareDetailsActivity.class).putExtra("share_id", "101"));
            assertTrue(ShopServer.idleUntil(() -> !noLikes.requests("/Social/Comment/comment_list").isEmpty()));
            server.settle();
            ExpandableListView list = detail.findViewById(R.id.display_share_details_pull_expandable_listview);
            ExpandableListAdapter rows = list.getExpandableListAdapter();
            assertNotNull(rows.getChildView(rows.getGroupCount() - 1, 0, false, null, list));
        } finally {
            noLikes.stop();
        }
    }

    @Test
    public void aLongEssayShowsItsBlocks() {
        // The long-essay screen loads by share_id. It counts as loaded once its text block
        // 白衬衫配牛仔裤。 shows, and its title comes from the same share request.
        NewDisplayShareDetailsActivity essay = start(NewDisplayShareDetailsActivity.class,
                intent(NewDisplayShareDetailsActivity.class).putExtra("share_id", "101"));
        assertTrue(showsWhenLoaded(essay, "白衬衫配牛仔裤。"));
        assertTrue(shows(essay.getWindow().getDecorView(), "周末穿搭分享"));
        assertEquals("101", server.last("/Social/ShareShow/share").field("share_id"));
    }

    @Test
    public void replyingInALongEssayKeepsOneCommentBlockAndOneSetOfLinkedShares() {
        logIn("7");
        NewDisplayShareDetailsActivity essay = start(NewDisplayShareDetailsActivity.class,
                intent(NewDisplayShareDetailsActivity.class).putExtra("share_id", "101"));
        assertTrue(showsWhenLoaded(essay, "一周早餐"));
        View screen = essay.getWindow().getDecorView();
        ((View) find(screen, "好看！").getParent().getParent()).findViewById(R.id.display_share_details_child_comment_reply).performClick();
        send("谢谢");
        server.settle();
        assertEquals("谢谢", server.last("/Social/Comment/add_son_reply").field("content"));
        // After the reply, the screen reloads its blocks. The comment and the linked share 一周早餐
        // must each appear exactly once; a reload that appended instead of replacing would count
        // 2.
        assertEquals(1, count(screen, "好看！"));
        assertEquals(1, count(screen, "一周早餐"));
    }

    @Test
    public void aLongEssayThatFailsToLoadStopsLoadingAndSaysSo() throws Exception {
        // The share request fails on this stub. After the error toast, exactly one share request
        // was made, so the screen did not retry on its own.
        StubShopServer failing = serverWithout("/Social/ShareShow/share");
        try {
            NewDisplayShareDetailsActivity essay = start(NewDisplayShareDetailsActivity.class,
                    intent(NewDisplayShareDetailsActivity.class).putExtra("share_id", "101"));
            assertTrue(ShopServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null));
            assertEquals(1, failing.requests("/Social/ShareShow/share").size());
            ViewGroup progress = (ViewGroup) essay.findViewById(R.id.display_share_details_progress_layout);
            // Only ProgressBar children are checked, and each must be GONE once loading stopped;
            // other children of the progress layout may keep any visibility.
            for (int i = 0; i < progress.getChildCount(); i++) {
                if (progress.getChildAt(i) instanceof ProgressBar) {
                    assertEquals(View.GONE, progress.getChildAt(i).getVisibility());
                }
            }
        } finally {
            failing.stop();
        }
    }

    /**
     * Counts visible TextViews whose text contains s, recursing through view groups. A view that
     * is not VISIBLE contributes 0 for its whole subtree, because the walk stops there. A screen
     * with 好看！ in one comment row gives 1, while a duplicated block gives 2.
     */
    private static int count(View v, String s) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return 0;
        }
        if (v instanceof TextView) {
            return ((TextView) v).getText() != null && ((TextView) v).getText().toString().contains(s) ? 1 : 0;
        }
        int n = 0;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                n += count(((ViewGroup) v).getChildAt(i), s);
            }
        }
        return n;
    }

    @Test
    public void commentingSendsTheTextAndAnEmptyCommentIsRefused() {
        logIn("7");
        DisplayCommentListActivity list = comments();
        // Opens the comment input dialog that send() then fills.
        list.findViewById(R.id.share_detail_pop_layout_send_comment).performClick();
        // Both an empty comment and a comment of only spaces are refused. After the main looper
        // idles, no add_parent_comment request exists.
        send("");
        send("   ");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(server.last("/Social/Comment/add_parent_comment"));

        // A real comment carries its text, share 101 and the logged-in user 7.
        send("真不错");
        server.settle();
        assertEquals("真不错", server.last("/Social/Comment/add_parent_comment").field("content"));
        assertEquals("101", server.last("/Social/Comment/add_parent_comment").field("share_id"));
        assertEquals("7", server.last("/Social/Comment/add_parent_comment").field("user_id"));
    }

    @Test
    public void replyingToAnotherUsersComment() {
        logIn("7");
        DisplayCommentListActivity list = comments();
        // Comment 501 was written by user 8. Replying to it from user 7 sends 501 as reply_id and
        // 8 as parent_user_id.
        View row = (View) find(list.getWindow().getDecorView(), "好看！").getParent().getParent();
        row.findViewById(R.id.comment_list_comment_reply).performClick();
        send("谢谢");
        server.settle();
        StubShopServer.Request reply = server.last("/Social/Comment/add_son_reply");
        assertEquals("8", reply.field("parent_user_id"));
        assertEquals("501", reply.field("reply_id"));
        assertEquals("谢谢", reply.field("content"));
    }

    @Test
    public void deletingOnesOwnComment() {
        // Logged in as 8, the author of comment 501, so the row's delete control sends 501 as
        // comment_id, and after the answer the comment is gone from the list.
        logIn("8");
        DisplayCommentListActivity list = comments();
        View row = (View) find(list.getWindow().getDecorView(), "好看！").getParent().getParent();
        row.findViewById(R.id.user_delete).performClick();
        server.settle();
        assertEquals("501", server.last("/Social/Comment/delete_comment").field("comment_id"));
        assertFalse(shows(list.getWindow().getDecorView(), "好看！"));
    }

    @Test
    public void theAuthorDeletesTheShare() {
        logIn("7");
        EssayDetailActivity detail = shortShare();
        // Deleting takes three taps: the more button opens a popup, its delete item opens a
        // confirm dialog, and the positive button sends the request. After the answer the screen
        // finishes.
        detail.findViewById(R.id.show_btn).performClick();
        shadowOf(detail.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.material_dialog_positive).performClick();
        server.settle();
        assertEquals("101", server.last("/Social/ShareIssue/delete_share").field("share_id"));
        assertEquals("7", server.last("/Social/ShareIssue/delete_share").field("user_id"));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void whoLikedAShare() {
        DisplayLoveListActivity lovers = start(DisplayLoveListActivity.class, intent(DisplayLoveListActivity.class).putExtra("share_id", "101"));
        // The like list is loaded once the first liker shows; the second liker shows from the same
        // love_list answer for share 101.
        assertTrue(showsWhenLoaded(lovers, "阿布"));
        assertTrue(shows(lovers.getWindow().getDecorView(), "米粒"));
        assertEquals("101", server.last("/Social/ShareShow/love_list").field("share_id"));
    }

    @Test
    public void tappingAroundThePraiseButtonLikesOnce() {
        logIn("8");
        EssayDetailActivity detail = shortShare();
        // praise_layout is looked up inside the bottom pop layout. One click must send exactly one
        // love request, for share 101.
        detail.findViewById(R.id.display_share_details_pop_layout).findViewById(R.id.praise_layout).performClick();
        server.settle();
        assertEquals(1, server.requests("/Social/ShareShow/love").size());
        assertEquals("101", server.last("/Social/ShareShow/love").field("share_id"));
    }

    @Test
    public void followingTheAuthorFromTheDetail() {
        logIn("8");
        EssayDetailActivity detail = shortShare();
        // Following from the header sends the author 7 as t_user_id and the viewer 8 as f_user_id.
        detail.findViewById(R.id.widget_share_detail_header_view_concern_status).performClick();
        server.settle();
        assertEquals("7", server.last("/Social/SocialRelation/idol").field("t_user_id"));
        assertEquals("8", server.last("/Social/SocialRelation/idol").field("f_user_id"));
    }

    @Test
    public void aCommentThatFailsToSendIsReported() throws Exception {
        logIn("7");
        DisplayCommentListActivity list = comments();
        // The failing stub is set up after the list has loaded, so only the send fails. One
        // request goes out, a toast reports the failure, and the existing comment stays on screen.
        StubShopServer failing = serverWithout("/Social/Comment/add_parent_comment");
        try {
            list.findViewById(R.id.share_detail_pop_layout_send_comment).performClick();
            send("发不出去");
            assertTrue(ShopServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null));
            assertEquals(1, failing.requests("/Social/Comment/add_parent_comment").size());
            assertTrue(shows(list.getWindow().getDecorView(), "好看！"));
        } finally {
            failing.stop();
        }
    }
}
