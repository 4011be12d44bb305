/*
 * Exercises the long-essay publisher, the drafts list and editing a published share, logged in as
 * user 7 against the ShopServer rule. The longEssay helper opens the publish menu, moves on to the
 * long-essay screen, picks a cover picture through PublishTest.pick and types a title; the first
 * two tests build on the screen it returns. Each intent one screen starts is fetched with
 * getNextStartedActivity and started by hand with startByIntent. Results are read from the
 * requests the server recorded, from the views of started activities, and from the stored files
 * that PublishTest.uploaded finds.
 */
package com.brinofen.app.activity.community;

import static com.brinofen.app.activity.community.CommunityTestSupport.allowButterKnifeClicks;
import static com.brinofen.app.activity.community.CommunityTestSupport.click;
import static com.brinofen.app.activity.community.CommunityTestSupport.forgetOssService;
import static com.brinofen.app.activity.community.CommunityTestSupport.intent;
import static com.brinofen.app.activity.community.CommunityTestSupport.logIn;
import static com.brinofen.app.activity.community.CommunityTestSupport.logOut;
import static com.brinofen.app.activity.community.CommunityTestSupport.shows;
import static com.brinofen.app.activity.community.CommunityTestSupport.showsWhenLoaded;
import static com.brinofen.app.activity.community.CommunityTestSupport.start;
import static com.brinofen.app.activity.community.CommunityTestSupport.startByIntent;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.brinofen.app.R;
import com.brinofen.app.activity.display.NewDisplayShareDetailsActivity;
import com.brinofen.app.activity.plus.TabBarAddActivity;
import com.brinofen.app.activity.plus.draft.DraftActivity;
import com.brinofen.app.activity.plus.editimage.PreActivity;
import com.brinofen.app.activity.plus.newessay.NewPublishLongEssayActivity;
import com.brinofen.app.activity.plus.newessay.PublishLongEssayActivity;
import com.brinofen.app.bean.display.TagInfo;
import com.brinofen.app.bean.plus.draft.DraftCoverInfo;
import com.brinofen.app.bean.plus.draft.DraftInfo;
import com.brinofen.app.bean.plus.draft.DraftTopicInfo;
import com.brinofen.app.stubserver.StubShopServer;
import com.brinofen.app.testutil.ShopServer;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A long essay, keeping and continuing a draft, editing a published share. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class LongEssayDraftTest {

    @Rule
    public final ShopServer server = new ShopServer();

    @Before
    public void loggedIn() {
        logIn("7");
        allowButterKnifeClicks();
        forgetOssService();
    }

    @After
    public void loggedOut() {
        logOut();
    }

    /**
     * Returns the long-essay editor with a 300×300 cover picture chosen and the given title typed.
     * The pick comes after the editor has started. The main looper is then idled so that the work
     * the pick posted runs before the title is set.
     */
    private PublishLongEssayActivity longEssay(String title) throws Exception {
        TabBarAddActivity menu = start(TabBarAddActivity.class, intent(TabBarAddActivity.class));
        server.settle();
        menu.longDisplayEdit(null);
        PublishLongEssayActivity essay = (PublishLongEssayActivity) startByIntent(shadowOf(menu).getNextStartedActivity());
        PublishTest.pick(PublishTest.photo("long.png", 300, 300));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((EditText) essay.findViewById(R.id.title)).setText(title);
        return essay;
    }


    @Test
    public void publishingALongEssay() throws Exception {
        PublishLongEssayActivity essay = longEssay("我的早餐日记");
        // From the cover's text block the user adds two pictures (each comes with a text block), then writes under the first.
        String[] photos = {PublishTest.photo("egg.png", 300, 400), PublishTest.photo("milk.png", 400, 300)};
        ListView rows = (ListView) essay.findViewById(R.id.essay_listview);
        // Row 1 is the cover's text block. Tapping it opens a text dialog, and that dialog's
        // add_pic button calls for the pictures that pick then supplies.
        click(rows.getChildAt(1).findViewById(R.id.content_dec));
        Dialog text = ShadowDialog.getLatestDialog();
        click(text.findViewById(R.id.add_pic));
        PublishTest.pick(photos);
        // getChildAt counts the laid-out rows. Once the rows are laid out again, the cover's
        // picture and text block sit at 0 and 1, so index 3 is the text block under the first
        // added picture, egg.png.
        rows.layout(0, 0, rows.getWidth(), rows.getHeight()); // the next frame's layout shows the new rows
        click(rows.getChildAt(3).findViewById(R.id.content_dec));
        ((EditText) text.findViewById(R.id.content_dec)).setText("煎蛋配热牛奶");
        // text is not fetched again, so the test expects the second tap to reuse the dialog it
        // already holds.
        click(text.findViewById(R.id.save));
        PublishTest.chooseCategory(essay, "21", "早餐");
        click(essay.findViewById(R.id.publish));
        // idleUntil keeps idling until the share_issue request has been recorded, rather than
        // relying on a single settle.
        assertTrue(ShopServer.idleUntil(() -> server.last("/Social/ShareIssue/share_issue") != null));
        StubShopServer.Request sent = server.last("/Social/ShareIssue/share_issue");
        assertEquals("我的早餐日记", sent.field("share_title"));
        // A long essay goes out with share_type 1 and with no location, since none was chosen.
        // content is a JSON array, and its entry 1 must hold the typed text.
        assertEquals("1", sent.field("share_type"));
        assertEquals("21", sent.field("class_id"));
        assertNull(sent.field("location"));
        JSONArray body = new JSONArray(sent.field("content"));
        assertEquals("煎蛋配热牛奶", body.getJSONObject(1).getString("text"));
        // Only entries whose tp is 2 carry a pic key. There must be exactly two of them, one for
        // each added picture.
        List<String> pics = new ArrayList<>();
        for (int i = 0; i < body.length(); i++) {
            if (body.getJSONObject(i).getInt("tp") == 2) {
                pics.add(body.getJSONObject(i).getString("pic"));
            }
        }
        assertEquals(2, pics.size());
        // Each pic key must match a stored upload whose bytes equal its source file, in pick
        // order: egg.png first, milk.png second. When nothing was stored, the key is shown as the
        // assertion message.
        for (int i = 0; i < 2; i++) {
            Path stored = PublishTest.uploaded(pics.get(i));
            assertNotNull(pics.get(i), stored);
            assertArrayEquals(Files.readAllBytes(Paths.get(photos[i])), Files.readAllBytes(stored));
        }
    }

    @Test
    public void aSavedDraftIsListedContinuedAndDeleted() throws Exception {
        PublishLongEssayActivity essay = longEssay("草稿里的标题");
        // Saving the draft must make the publish menu's from_draft entry visible. The idle
        // condition also checks for null, since the view may not be found until the menu has
        // loaded.
        click(essay.findViewById(R.id.save_draft));

        TabBarAddActivity menu = start(TabBarAddActivity.class, intent(TabBarAddActivity.class));
        assertTrue(ShopServer.idleUntil(() -> menu.findViewById(R.id.from_draft) != null
                && menu.findViewById(R.id.from_draft).getVisibility() == View.VISIBLE));

        DraftActivity drafts = start(DraftActivity.class, intent(DraftActivity.class));
        assertTrue(showsWhenLoaded(drafts, "草稿里的标题"));
        android.widget.ListView list = (android.widget.ListView) drafts.findViewById(R.id.lv_draft);
        // Tapping the first draft must open NewPublishLongEssayActivity, with the saved title
        // filled in.
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(drafts).getNextStartedActivity();
        assertEquals(NewPublishLongEssayActivity.class.getName(), next.getComponent().getClassName());
        Activity editor = startByIntent(next);
        assertEquals("草稿里的标题", ((EditText) editor.findViewById(R.id.title)).getText().toString());

        // A fresh drafts screen is used for deletion. findViewById returns the first
        // tx_draft_delete view, and after the tap the saved title must disappear.
        DraftActivity again = start(DraftActivity.class, intent(DraftActivity.class));
        assertTrue(showsWhenLoaded(again, "草稿里的标题"));
        again.findViewById(R.id.tx_draft_delete).performClick();
        assertTrue(ShopServer.idleUntil(() -> !shows(again.getWindow().getDecorView(), "草稿里的标题")));
    }

    @Test
    public void aDraftWithTopicsButNoContentIsPreviewed() {
        // Built in memory: a cover with an empty tag list and one topic, with no content list set.
        // The preview must still show the topic name 春日穿搭.
        DraftCoverInfo cover = new DraftCoverInfo();
        cover.setPic("/sdcard/a.jpg");
        cover.setWidth(640);
        cover.setHeight(480);
        cover.setDraftTagInfos(new ArrayList<TagInfo>());
        DraftTopicInfo topic = new DraftTopicInfo();
        topic.setTopicId("5");
        topic.setTopicName("春日穿搭");
        DraftInfo draft = new DraftInfo();
        draft.setDraftCoverInfo(cover);
        draft.setDraftTopicInfos(new ArrayList<>(Arrays.asList(topic)));
        PreActivity preview = start(PreActivity.class, intent(PreActivity.class).putExtra("draftInfo", draft));
        assertTrue(showsWhenLoaded(preview, "春日穿搭"));
    }

    @Test
    public void theAuthorEditsAPublishedShare() {
        // The detail for share 101 must show its text before the share button's popup is used. The
        // popup's edit entry opens the long-essay editor filled with the share's title 周末穿搭分享.
        NewDisplayShareDetailsActivity detail = start(NewDisplayShareDetailsActivity.class,
                intent(NewDisplayShareDetailsActivity.class).putExtra("share_id", "101"));
        assertTrue(showsWhenLoaded(detail, "白衬衫配牛仔裤。"));
        detail.findViewById(R.id.activity_display_share_detail_share).performClick();
        shadowOf(detail.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.edit).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        NewPublishLongEssayActivity editor = (NewPublishLongEssayActivity) startByIntent(next);
        assertEquals("周末穿搭分享", ((EditText) editor.findViewById(R.id.title)).getText().toString());

        // Publishing from that editor must send share_issue carrying share_id 101 and a non-empty
        // share_title.
        click(editor.findViewById(R.id.publish));
        assertTrue(ShopServer.idleUntil(() -> server.last("/Social/ShareIssue/share_issue") != null));
        assertEquals("101", server.last("/Social/ShareIssue/share_issue").field("share_id"));
        assertFalse(server.last("/Social/ShareIssue/share_issue").field("share_title").isEmpty());
    }
}
