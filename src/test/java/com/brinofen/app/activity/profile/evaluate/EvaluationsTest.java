/*
 * Drives the evaluation screens under Robolectric against the ShopServer rule, checking both the
 * request fields each screen sends and the texts it then shows. Each test is logged in by the
 * @Before method. It starts an activity, acts through the static Screens helpers and follows each
 * started activity to the next screen. After an action it calls server.settle() and then reads
 * server.last for a path. The gallery test registers the Gallery provider so a picked content URI
 * resolves to a file. The last test edits a copy of the data folder, serves it from its own
 * StubShopServer and stops that server in finally.
 */
package com.brinofen.app.activity.profile.evaluate;

import static com.brinofen.app.activity.profile.order.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.CommentActivity;
import com.brinofen.app.stubserver.StubShopServer;
import com.brinofen.app.testutil.OneRowProvider;
import com.brinofen.app.testutil.ShopServer;
import com.github.ornolfr.ratingview.RatingView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * My evaluations and goods awaiting one, write an evaluation (stars, text, photo),
 * append to or modify one, evaluation detail with replies, marking useful, deleting a reply.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class EvaluationsTest {

    /**
     * Recorded requests are read back with last(path). It returns null when no request went to
     * that path, which the assertNull checks rely on to prove a screen sent nothing.
     */
    @Rule
    public final ShopServer server = new ShopServer();

    /**
     * Holds the photo file and the edited data folder; JUnit removes it after each test.
     */
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void loggedIn() {
        // The screens send the account's id, asserted below as "1001", so every test starts logged
        // in.
        logIn();
    }

    /** "我的评价" of the "me" tab, turned to the page of given evaluations. */
    private ProfileEvaluateActivity openMyEvaluations() {
        // Opens on the first page; the tests that use this helper all need the page of given
        // evaluations.
        ProfileEvaluateActivity evaluations = start(ProfileEvaluateActivity.class, intent(ProfileEvaluateActivity.class));
        server.settle();
        ((ViewPager) evaluations.findViewById(R.id.vp_master)).setCurrentItem(1);
        // Turning the page makes that page load its list, so the server is settled a second time.
        server.settle();
        return evaluations;
    }


    @Test
    public void myEvaluationsAndGoodsAwaitingOne() {
        ProfileEvaluateActivity evaluations = start(ProfileEvaluateActivity.class, intent(ProfileEvaluateActivity.class));
        server.settle();
        // The first page asks for the counts of the logged-in user before anything else is
        // checked.
        assertEquals("1001", server.last("/appraise_statistics").field("user_id"));
        // The message argument is the whole text list, so a failing check shows what the screen
        // really held. The counts carry two spaces between label and number.
        assertTrue(texts(evaluations).toString(), texts(evaluations).containsAll(Arrays.asList("未评价  2", "已评价  1", "儿童牙刷", "精华液")));

        ((ViewPager) evaluations.findViewById(R.id.vp_master)).setCurrentItem(1);
        server.settle();
        // Page 1 asks for its list with sort "1".
        assertEquals("1", server.last("/appraise_list").field("sort"));
        assertTrue(texts(evaluations).toString(), texts(evaluations).containsAll(Arrays.asList("婴儿湿巾", "查看评价", "追加评价", "修改评价", "删除评价")));

        tap(evaluations, "删除评价");
        // Deleting asks first; only the confirm button sends /del_appraise.
        clickInDialog("确定");
        server.settle();
        assertEquals("7001", server.last("/del_appraise").field("appraise_id"));
        assertEquals("评价已删除", toast());
        // After the delete the count of given evaluations drops from 1 to 0.
        assertTrue(texts(evaluations).toString(), texts(evaluations).contains("已评价  0"));
    }

    @Test
    public void writeAnEvaluationWithStarsTextAndAPhoto() throws Exception {
        EvaluateOrderActivity order = start(EvaluateOrderActivity.class,
                intent(EvaluateOrderActivity.class).putExtra("order_detail_order_sn", "SN1004"));
        server.settle();
        assertEquals("SN1004", server.last("/wait_order_appraise").field("order_sn"));
        // The "评价" button of the order row opens the publish screen, which follow picks up.
        tap(order, "评价");
        PublishEvaluateActivity publish = follow(order, PublishEvaluateActivity.class);

        // With no text typed, publishing stops at a toast and no /post_appraise is recorded.
        tap(publish, "发布");
        assertEquals("请输入评价内容", toast());
        assertNull(server.last("/post_appraise"));

        ((RatingView) publish.findViewById(R.id.goods_rating)).setRating(5);
        ((RatingView) publish.findViewById(R.id.service_rating)).setRating(4);
        ((RatingView) publish.findViewById(R.id.shipping_rating)).setRating(3);
        // The three star bars are set to different values so that each score can be told apart in
        // the request.
        type(publish, R.id.editText, "刷毛很软");
        // The photo only needs to exist as a file; its content is not checked.
        pickPhoto(folder.newFile("brush.jpg"));
        assertTrue(texts(publish).contains("同步分享到社区"));

        tap(publish, "发布");
        // The post is not recorded when the tap returns, so the test idles until it appears and
        // then settles.
        ShopServer.idleUntil(() -> server.last("/post_appraise") != null);
        server.settle();
        assertEquals("604", server.last("/post_appraise").field("product_id"));
        assertEquals("SN1004", server.last("/post_appraise").field("order_sn"));
        // Integer stars reach the server as float strings: 5 becomes "5.0", 4 becomes "4.0" and 3
        // becomes "3.0".
        assertEquals("5.0", server.last("/post_appraise").field("goods_score"));
        assertEquals("4.0", server.last("/post_appraise").field("service_score"));
        assertEquals("3.0", server.last("/post_appraise").field("shipping_score"));
        assertEquals("刷毛很软", server.last("/post_appraise").field("content"));
        // The regex accepts a pic path beginning Appraise/ or Appraise\/, so the check holds
        // whether or not the JSON writer escapes the slash.
        assertTrue(server.last("/post_appraise").field("appraise_pic").matches(".*\"pic\":\"Appraise\\\\?/.*"));

        // A successful post opens the success screen, which then loads promotion goods for goods
        // 504.
        EvaluateSuccessActivity success = follow(publish, EvaluateSuccessActivity.class);
        server.settle();
        assertEquals("504", server.last("/promotion_join_goods").field("no_goods_id"));
        assertTrue(texts(success).toString(), texts(success).containsAll(Arrays.asList("小桃母婴", "儿童牙膏")));
        // Following the store sends its id 32 as from_id and marks the button selected.
        success.findViewById(R.id.concern_store).performClick();
        server.settle();
        assertEquals("32", server.last("/addFavorite").field("from_id"));
        assertTrue(success.findViewById(R.id.concern_store).isSelected());
    }

    @Test
    public void appendToAndModifyAnEvaluation() {
        ProfileEvaluateActivity evaluations = openMyEvaluations();
        tap(evaluations, "追加评价");
        AdditionalEvaluateActivity append = follow(evaluations, AdditionalEvaluateActivity.class);
        server.settle();
        // The append screen loads evaluation 7001 and shows its old text and its goods stars (4).
        assertEquals("7001", server.last("/get_appraise").field("appraise_id"));
        assertTrue(texts(append).contains("湿巾很厚实，宝宝用着不过敏"));
        assertEquals(4f, ((RatingView) append.findViewById(R.id.goods_rating)).getRating(), 0f);
        // As with a new evaluation, publishing with empty text only shows a toast.
        tap(append, "发布");
        assertEquals("请输入评价内容", toast());
        assertNull(server.last("/append_appraise"));
        type(append, R.id.editText, "用了一个月还不错");
        tap(append, "发布");
        server.settle();
        assertEquals("用了一个月还不错", server.last("/append_appraise").field("content"));
        // A sent follow-up closes the append screen, leaving the evaluations list to start the
        // next screen from.
        assertTrue(append.isFinishing());

        // The same list activity is used again; it did not finish when the append screen opened.
        tap(evaluations, "修改评价");
        ModifyEvaluateActivity modify = follow(evaluations, ModifyEvaluateActivity.class);
        type(modify, R.id.editText, "改成五星好评");
        tap(modify, "发布");
        server.settle();
        assertEquals("7001", server.last("/edit_appraise").field("appraise_id"));
        assertEquals("改成五星好评", server.last("/edit_appraise").field("content"));
        assertTrue(modify.isFinishing());
    }

    @Test
    public void detailRepliesUsefulAndDeletingMyReply() {
        ProfileEvaluateActivity evaluations = openMyEvaluations();
        tap(evaluations, "查看评价");
        ProfileEvaluateDetailActivity detail = follow(evaluations, ProfileEvaluateDetailActivity.class);
        server.settle();
        // The detail loads by the id of the evaluation tapped in the list.
        assertEquals("7001", server.last("/appraise_detail").field("appraise_id"));
        assertTrue(texts(detail).toString(), texts(detail).containsAll(Arrays.asList("请问是什么尺寸的？", "桃桃妈", "王小桃@桃桃妈", "3")));

        // Marking useful sends usefull "1", selects the button and raises the shown count from 3
        // to 4.
        tap(detail.findViewById(R.id.commint_use_full));
        server.settle();
        assertEquals("1", server.last("/userfull_appraise").field("usefull"));
        assertTrue(detail.findViewById(R.id.commint_use_full).isSelected());
        assertTrue(texts(detail).contains("4"));

        // The reply opens an input dialog, taken as the latest dialog shown.
        tap(detail, "回复");
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.share_detail_input_edit_text)).setText("20x15厘米哦");
        tap(input.findViewById(R.id.share_detail_input_send_comment));
        server.settle();
        assertEquals("20x15厘米哦", server.last("/comment_appraise").field("content"));
        // The reply answers reply 8001, so its parent user is that reply's author, 2002.
        assertEquals("8001", server.last("/comment_appraise").field("reply_id"));
        assertEquals("2002", server.last("/comment_appraise").field("parent_user_id"));

        // the button of my own reply is kept hidden; its click still leads to the delete
        View mine = (View) withText(detail, "20x15厘米").getParent().getParent();
        // Two getParent steps climb from the text view to the whole reply row, where the delete
        // button lives.
        mine.findViewById(R.id.reply_evaluate).performClick();
        clickInDialog("确定");
        server.settle();
        // The confirmed delete names comment 8002, the reply just sent.
        assertEquals("8002", server.last("/del_comment").field("comment_id"));
    }

    /** A goods comment with a photo picked from the gallery sends the photo along. */
    @Test
    public void aGoodsCommentSendsThePhotoPickedForIt() throws Exception {
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        // A few bytes are written so that the photo file exists and is not empty.
        Files.write(Gallery.photo().toPath(), new byte[] {1, 2, 3});
        CommentActivity comment = start(CommentActivity.class, intent(CommentActivity.class).putExtra("goodId", "9001"));
        comment.findViewById(R.id.comment_img).performClick();
        // Hands back the gallery result by hand as picture 5. The provider answers every picture
        // with the same file.
        shadowOf(comment).receiveResult(shadowOf(comment).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/5")));

        comment.findViewById(R.id.title_publish).performClick();
        // The comment is sent after the tap returns, so the test waits until
        // /goods_comment/comment is recorded.
        assertTrue(ShopServer.idleUntil(() -> server.last("/goods_comment/comment") != null));
        server.settle();
        // The first photo field carries the picked file's name.
        assertEquals("photo.jpg", server.last("/goods_comment/comment").field("photo0"));
    }

    /** The phone's gallery: every picture is one file. */
    public static class Gallery extends OneRowProvider {
        /**
         * The photo lives in the app's external cache folder, so test and provider agree on one
         * path without sharing state.
         */
        static File photo() {
            return new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "photo.jpg");
        }

        @Override
        protected Object[] row() {
            // The row holds the photo's absolute path.
            return new Object[] {photo().getAbsolutePath()};
        }
    }

    /** An evaluation without a follow-up still shows its date and stars in the detail. */
    @Test
    public void detailOfAnEvaluationWithoutFollowUp() throws Exception {
        // Builds a private data folder so the shared server data stays untouched.
        File data = folder.newFolder("data");
        File detail = new File(data, "Shop/Goods/appraise_detail.json");
        detail.getParentFile().mkdirs();
        // Blanks the follow-up text and its time in a copy of appraise_detail.json, e.g.
        // "用了一周，很好用" and "1701210000" both become "". The replace is literal, so a change in that
        // file's layout would leave the copy unedited.
        Files.write(detail.toPath(), new String(Files.readAllBytes(new File(ShopServer.DATA, "Shop/Goods/appraise_detail.json").toPath()),
                StandardCharsets.UTF_8).replace("\"用了一周，很好用\",\"append_appraise_time\":\"1701210000\"", "\"\",\"append_appraise_time\":\"\"")
                .getBytes(StandardCharsets.UTF_8));
        // Starts a second server on the edited folder. The finally block stops it even when an
        // assertion fails.
        StubShopServer shop = new StubShopServer(data).start();
        try {
            ShopServer.pointAppAt(shop.baseUrl());
            ProfileEvaluateDetailActivity screen = start(ProfileEvaluateDetailActivity.class,
                    intent(ProfileEvaluateDetailActivity.class).putExtra("appraise_id", "7001"));
            // Waits until the detail was asked for and the author's name shows, which means the
            // answer was drawn.
            assertTrue(ShopServer.idleUntil(() -> !shop.requests("/appraise_detail").isEmpty() && texts(screen).contains("王小桃")));
            assertEquals(4f, ((RatingView) screen.findViewById(R.id.rating)).getRating(), 0f);
            // The date comes from the evaluation itself, so it shows even with an empty follow-up
            // time.
            assertTrue(((TextView) screen.findViewById(R.id.evaluate_time)).getText().length() > 0);
        } finally {
            shop.stop();
        }
    }
}
