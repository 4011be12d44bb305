/*
 * Tests the publish menu's short-share path, the choosing of category, place and topic, the
 * refusals to publish, and saving a draft, each logged in as user 7 against the ShopServer rule.
 * Static helpers act for the user on the screens the publisher opens: photo writes a blank PNG,
 * pick hands paths to AlbumActivity.sResult, chooseCategory feeds a result back, and uploaded
 * searches the files directory's oss tree. LongEssayDraftTest reuses photo, pick, chooseCategory
 * and uploaded. The tests check recorded requests, result intents, toasts and dialogs.
 */
package com.brinofen.app.activity.community;

import static com.brinofen.app.activity.community.CommunityTestSupport.allowButterKnifeClicks;
import static com.brinofen.app.activity.community.CommunityTestSupport.click;
import static com.brinofen.app.activity.community.CommunityTestSupport.forgetOssService;
import static com.brinofen.app.activity.community.CommunityTestSupport.intent;
import static com.brinofen.app.activity.community.CommunityTestSupport.logIn;
import static com.brinofen.app.activity.community.CommunityTestSupport.logOut;
import static com.brinofen.app.activity.community.CommunityTestSupport.find;
import static com.brinofen.app.activity.community.CommunityTestSupport.serverAnswering;
import static com.brinofen.app.activity.community.CommunityTestSupport.shows;
import static com.brinofen.app.activity.community.CommunityTestSupport.showsWhenLoaded;
import static com.brinofen.app.activity.community.CommunityTestSupport.start;
import static com.brinofen.app.activity.community.CommunityTestSupport.startByIntent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.TabMainActivity;
import com.brinofen.app.activity.community.activity.topic.SelectTopicActivity;
import com.brinofen.app.activity.display.category.CategorySelectActivity;
import com.brinofen.app.activity.plus.TabBarAddActivity;
import com.brinofen.app.activity.plus.draft.DraftActivity;
import com.brinofen.app.activity.plus.newessay.MapSearchActivity;
import com.brinofen.app.activity.plus.newessay.PublishShortEssayActivity;
import com.brinofen.app.bean.display.topic.TopicInfo;
import com.brinofen.app.bean.plus.draft.DraftContentInfo;
import com.brinofen.app.stubserver.StubShopServer;
import com.brinofen.app.testutil.ShopServer;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.ui.AlbumActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

/** The publish menu and publishing a short share through the upload stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class PublishTest {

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

    /** A picture in the phone's gallery. */
    static String photo(String name, int w, int h) throws Exception {
        // Writes a w×h all-black RGB PNG into the app's external cache directory and returns its
        // absolute path. Reusing a name overwrites the earlier file.
        File f = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), name);
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", f);
        return f.getAbsolutePath();
    }

    /** The user picks these pictures in the album screen the publisher opened. */
    static void pick(String... paths) {
        // Each path becomes an AlbumFile with only its path set. The list goes through the static
        // sResult callback, which must be non-null here, or the call throws NullPointerException.
        ArrayList<AlbumFile> picked = new ArrayList<>();
        for (String p : paths) {
            AlbumFile f = new AlbumFile();
            f.setPath(p);
            picked.add(f);
        }
        AlbumActivity.sResult.onAction(999, picked);
    }

    private PublishShortEssayActivity shortFromMenu() {
        // Opens the publish menu, takes its short-share entry and starts the publisher by hand.
        // The publisher must at once ask for AlbumActivity, which is why pick can answer it with
        // no tap of its own.
        TabBarAddActivity menu = start(TabBarAddActivity.class, intent(TabBarAddActivity.class));
        menu.shortDisplayEdit(null);
        Intent next = shadowOf(menu).getNextStartedActivity();
        PublishShortEssayActivity publish = (PublishShortEssayActivity) startByIntent(next);
        assertEquals(AlbumActivity.class.getName(), shadowOf(publish).getNextStartedActivity().getComponent().getClassName());
        return publish;
    }

    /** The user picks a class in the category screen the publisher opened. */
    static void chooseCategory(Activity publish, String id, String name) {
        // The category screen is never started. After add_class is tapped, the publisher receives,
        // for the intent it started, result code 1101 and an intent carrying category_id and
        // category_name.
        Intent chosen = new Intent().putExtra("category_id", id).putExtra("category_name", name);
        click(publish.findViewById(R.id.add_class));
        shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivity(), 1101, chosen);
    }

    /** The user types a place in the place search the publisher opened and picks the second one listed (中山公园). */
    private void choosePlace(Activity publish) {
        click(publish.findViewById(R.id.add_gps));
        Intent asked = shadowOf(publish).getNextStartedActivity();
        // Unlike the category, the place search is started for real. It types 广场 and must send
        // that as the suggestion query.
        MapSearchActivity search = (MapSearchActivity) startByIntent(asked);
        ((EditText) search.findViewById(R.id.clear_edittext)).setText("广场");
        server.settle();
        assertEquals("广场", server.last("/place/v2/suggestion").field("query"));
        ListView places = (ListView) search.findViewById(R.id.address_listview);
        assertTrue(places.getCount() >= 2);
        // Tapping item 1, the second place, must set result code 101. That result intent is then
        // handed back against the intent the publisher sent.
        places.performItemClick(null, 1, 1);
        assertEquals(101, shadowOf(search).getResultCode());
        shadowOf(publish).receiveResult(asked, 101, shadowOf(search).getResultIntent());
    }

    /** The user taps +添加话题, picks the first hot topic (春日穿搭, id 5) and saves. */
    private void chooseTopic(Activity publish) {
        // The add-topic chip is the last child of topic_layout, after any topics already chosen.
        // The topic screen is started for real, its hot topics load on settle, and the first hot
        // chip is tapped.
        ViewGroup chips = (ViewGroup) publish.findViewById(R.id.topic_layout);
        click(chips.getChildAt(chips.getChildCount() - 1));
        Intent asked = shadowOf(publish).getNextStartedActivity();
        SelectTopicActivity topics = (SelectTopicActivity) startByIntent(asked);
        server.settle();
        click(((ViewGroup) topics.findViewById(R.id.hot_topic_flow_layout)).getChildAt(0));
        topics.saveTopic(null);
        // saveTopic fills the topic screen's result intent, which then reaches the publisher with
        // result code 1109.
        shadowOf(publish).receiveResult(asked, 1109, shadowOf(topics).getResultIntent());
    }

    /** The picture the upload stand-in holds under the key pic, or null when pic is no such key (a path on the phone). */
    static Path uploaded(String pic) throws Exception {
        // Walks the whole oss tree under the files directory and returns the first path ending in
        // /Attachment/ followed by the key; try-with-resources closes the stream that Files.walk
        // opens. A phone path such as /sdcard/a.jpg gives /Attachment//sdcard/a.jpg, which no path
        // string ends with, so the result is null. If the oss directory is absent, Files.walk
        // throws instead.
        try (Stream<Path> all = Files.walk(new File(RuntimeEnvironment.getApplication().getFilesDir(), "oss").toPath())) {
            return all.filter(p -> p.toString().endsWith("/Attachment/" + pic)).findFirst().orElse(null);
        }
    }

    @Test
    public void publishingAShortShareUploadsThePicturesAndSendsWhatWasEntered() throws Exception {
        PublishShortEssayActivity publish = shortFromMenu();
        // Three pictures of differing shapes: 300×300, 300×400 and 400×300.
        pick(photo("p1.png", 300, 300), photo("p2.png", 300, 400), photo("p3.png", 400, 300));
        chooseCategory(publish, "11", "上衣");
        TextView place = (TextView) publish.findViewById(R.id.add_gps);
        // The place label starts empty and must take the name of the chosen place.
        assertEquals("", place.getText().toString());
        choosePlace(publish);
        assertEquals("中山公园", place.getText().toString());
        chooseTopic(publish);
        ((EditText) publish.findViewById(R.id.title)).setText("春天的白衬衫");
        ((EditText) publish.findViewById(R.id.content)).setText("清爽好搭");

        click(publish.findViewById(R.id.publish));
        assertTrue(ShopServer.idleUntil(() -> server.last("/Social/ShareIssue/share_issue") != null));
        StubShopServer.Request sent = server.last("/Social/ShareIssue/share_issue");
        assertEquals("春天的白衬衫", sent.field("share_title"));
        assertEquals("11", sent.field("class_id"));
        // The short share goes out with share_type 2, where the long essay in LongEssayDraftTest
        // sends 1. cover holds the typed content and a pic key, and topic lists the chosen ids,
        // here only 5.
        assertEquals("2", sent.field("share_type"));
        assertEquals("7", sent.field("user_id"));
        assertTrue(sent.field("cover").contains("清爽好搭"));
        assertEquals("中山公园", sent.field("location"));
        assertEquals("[\"5\"]", sent.field("topic"));
        assertNotNull(uploaded(new JSONObject(sent.field("cover")).getString("pic")));
        // Besides the cover's pic, content must hold two entries, and every pic key must be found
        // among the stored uploads.
        JSONArray body = new JSONArray(sent.field("content"));
        assertEquals(2, body.length());
        for (int i = 0; i < body.length(); i++) {
            assertNotNull(uploaded(body.getJSONObject(i).getString("pic")));
        }
        // After sending, the publisher must open TabMainActivity with publish_2_tab_main set to 0.
        // The default of -1 makes a missing extra fail the check.
        Intent home = shadowOf(publish).getNextStartedActivity();
        assertEquals(TabMainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(0, home.getIntExtra("publish_2_tab_main", -1));
    }

    /**
     * The 640dp height is shorter than the class's 2000dp, so the long category list has to
     * scroll.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aCategoryWithoutSubcategoriesOffersNoneOfAnotherCategory() throws Exception {
        // Builds 12 classes, each with four subclasses whose ids are 10·i+j (class 3 holds 31 to
        // 34), and then class 99 其他 with no sub key. Each class ends with "]}," so the last one is
        // appended without a trailing comma.
        StringBuilder json = new StringBuilder("{\"status\":1,\"message\":\"\",\"attachment_path\":\"${base}/Attachment/\",\"data\":[");
        for (int i = 1; i <= 12; i++) {
            json.append("{\"classify_id\":\"").append(i).append("\",\"name\":\"大类").append(i).append("\",\"sub\":[");
            for (int j = 1; j <= 4; j++) {
                json.append(j > 1 ? "," : "").append("{\"classify_id\":\"").append(i * 10 + j)
                        .append("\",\"name\":\"小类").append(i * 10 + j).append("\",\"pic\":\"class/11.png\"}");
            }
            json.append("]},");
        }
        json.append("{\"classify_id\":\"99\",\"name\":\"其他\"}]}");
        StubShopServer categories = serverAnswering("/Social/Topic/shareAllClass", json.toString());
        try {
            CategorySelectActivity select = start(CategorySelectActivity.class, intent(CategorySelectActivity.class));
            assertTrue(showsWhenLoaded(select, "大类1"));
            ListView list = (ListView) select.findViewById(R.id.activity_category_list);
            // The user scrolls down, so rows that leave the top are reused at the bottom.
            while (list.getLastVisiblePosition() < list.getCount() - 1) {
                list.scrollListBy(list.getHeight() / 3);
                shadowOf(android.os.Looper.getMainLooper()).idle();
            }
            assertTrue(showsWhenLoaded(select, "其他"));
            // The row is the parent of the view that shows 其他. No 小类 text, which begins every
            // subclass name, may show in it.
            View row = (View) find(select.getWindow().getDecorView(), "其他").getParent();
            assertFalse(shows(row, "小类"));
        } finally {
            categories.stop();
        }
    }

    @Test
    public void aChosenTopicTakenOffCanBeChosenAgain() {
        // Topic 5 is chosen first. In the reopened picker, chip 0 of select_topic_flow_layout is
        // tapped to take it off, and then the last hot chip is tapped. Since the saved list must
        // hold only topic 5, the test expects the removed topic to reappear as that last hot chip.
        PublishShortEssayActivity publish = shortFromMenu();
        chooseTopic(publish);
        ViewGroup chips = (ViewGroup) publish.findViewById(R.id.topic_layout);
        click(chips.getChildAt(chips.getChildCount() - 1));
        SelectTopicActivity topics = (SelectTopicActivity) startByIntent(shadowOf(publish).getNextStartedActivity());
        server.settle();
        ViewGroup hot = (ViewGroup) topics.findViewById(R.id.hot_topic_flow_layout);
        click(((ViewGroup) topics.findViewById(R.id.select_topic_flow_layout)).getChildAt(0));
        click(hot.getChildAt(hot.getChildCount() - 1));
        topics.saveTopic(null);
        // topicBean is read as a serializable list whose items are TopicInfo.
        List<?> chosen = (List<?>) shadowOf(topics).getResultIntent().getSerializableExtra("topicBean");
        assertEquals(1, chosen.size());
        assertEquals("5", ((TopicInfo) chosen.get(0)).getTopicId());
    }

    @Test
    public void publishingIsRefusedWithoutCategoryTitleOrPictureAndTheShareIsKeptAsADraft() throws Exception {
        PublishShortEssayActivity publish = shortFromMenu();
        // Three refusals in turn: with nothing set, then with a category, then with a title too.
        // Each must show a dialog, and after the third no share_issue request may have been
        // recorded.
        click(publish.findViewById(R.id.publish));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        chooseCategory(publish, "11", "上衣");
        click(publish.findViewById(R.id.publish));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        ((EditText) publish.findViewById(R.id.title)).setText("周末的白衬衫");
        click(publish.findViewById(R.id.publish));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        server.settle();
        assertNull(server.last("/Social/ShareIssue/share_issue"));
        ShadowDialog.getLatestDialog().dismiss();

        // The user adds two pictures with the grid's "+" and keeps the share as a draft, then continues it from the drafts list.
        String[] photos = {photo("d1.png", 300, 300), photo("d2.png", 300, 400)};
        // Child 0 of the picture grid is the + cell while no picture is chosen. Its image view
        // opens the album picker that pick then answers.
        click(((GridView) publish.findViewById(R.id.noScrollgridview)).getChildAt(0).findViewById(R.id.image_image_of_album));
        pick(photos);
        click(publish.findViewById(R.id.save));
        // Saving as a draft sends no request, so idleUntil waits for the 已保存到草稿箱 toast instead.
        assertTrue(ShopServer.idleUntil(() -> "已保存到草稿箱".equals(ShadowToast.getTextOfLatestToast())));
        DraftActivity drafts = start(DraftActivity.class, intent(DraftActivity.class));
        assertTrue(showsWhenLoaded(drafts, "周末的白衬衫"));
        ((ListView) drafts.findViewById(R.id.lv_draft)).performItemClick(null, 0, 0);
        Activity editor = startByIntent(shadowOf(drafts).getNextStartedActivity());
        assertEquals("周末的白衬衫", ((EditText) editor.findViewById(R.id.title)).getText().toString());
        // In the continued draft, items 0 and 2 of essay_listview must carry the two paths in pick
        // order, so each picture is followed by one other row.
        Adapter rows = ((ListView) editor.findViewById(R.id.essay_listview)).getAdapter();
        assertEquals(photos[0], ((DraftContentInfo) rows.getItem(0)).getPic());
        assertEquals(photos[1], ((DraftContentInfo) rows.getItem(2)).getPic());

        DraftActivity again = start(DraftActivity.class, intent(DraftActivity.class));
        assertTrue(showsWhenLoaded(again, "周末的白衬衫"));
        // On a fresh drafts screen, tapping tx_title_clear must end with the screen finishing.
        click(again.findViewById(R.id.tx_title_clear));
        assertTrue(ShopServer.idleUntil(again::isFinishing));
    }
}
