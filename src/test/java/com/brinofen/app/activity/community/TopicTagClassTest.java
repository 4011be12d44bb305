/*
 * Opens the class, topic, hot-topic and tag share screens under Robolectric against the ShopServer
 * rule, and checks the request each sends and what it shows. Navigation is followed by reading the
 * activity that a click started and starting it from that intent. One test replaces the
 * topic_share answer with one that has no share section and waits for the spinner to stop. Another
 * pulls down on a hot-topic list shorter than a page and expects a second request for page 1.
 */
package com.brinofen.app.activity.community;

import static com.brinofen.app.activity.community.CommunityTestSupport.ancestor;
import static com.brinofen.app.activity.community.CommunityTestSupport.find;
import static com.brinofen.app.activity.community.CommunityTestSupport.intent;
import static com.brinofen.app.activity.community.CommunityTestSupport.logIn;
import static com.brinofen.app.activity.community.CommunityTestSupport.logOut;
import static com.brinofen.app.activity.community.CommunityTestSupport.shows;
import static com.brinofen.app.activity.community.CommunityTestSupport.showsWhenLoaded;
import static com.brinofen.app.activity.community.CommunityTestSupport.start;
import static com.brinofen.app.activity.community.CommunityTestSupport.startByIntent;
import static com.brinofen.app.activity.profile.order.Screens.drag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.brinofen.app.R;
import com.brinofen.app.activity.community.activity.detail.EssayShareListActivity;
import com.brinofen.app.activity.display.EssayClassListActivity;
import com.brinofen.app.activity.display.EssayClassifyActivity;
import com.brinofen.app.activity.display.tag.TagShareListActivity;
import com.brinofen.app.activity.display.topic.TopicDetailActivity;
import com.brinofen.app.activity.find.FindHotTopicActivity;
import com.brinofen.app.stubserver.StubShopServer;
import com.brinofen.app.testutil.ShopServer;
import com.brinofen.app.widget.logic.display.EssayClassifyView;


import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Share classes and one class's shares, a topic and following it, the hot topics, shares by tag. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class TopicTagClassTest {

    @Rule
    public final ShopServer server = new ShopServer();

    /**
     * Clears the login made by the topic test so that it does not reach later tests.
     */
    @After
    public void loggedOut() {
        logOut();
    }

    @Test
    public void allClassesThenTheSharesOfOne() {
        EssayClassifyActivity classes = start(EssayClassifyActivity.class, intent(EssayClassifyActivity.class));
        assertTrue(showsWhenLoaded(classes, "上衣"));
        assertTrue(shows(classes.getWindow().getDecorView(), "美食"));

        // A class opens its share list when the EssayClassifyView holding its name is clicked.
        // Class 上衣 goes out as class_id 11 in the share_list request.
        ancestor(find(classes.getWindow().getDecorView(), "上衣"), EssayClassifyView.class).performClick();
        Intent next = shadowOf(classes).getNextStartedActivity();
        assertEquals(EssayClassListActivity.class.getName(), next.getComponent().getClassName());
        Activity list = startByIntent(next);
        assertTrue(showsWhenLoaded(list, "通勤包怎么选"));
        assertEquals("11", server.last("/Social/ShareShow/share_list").field("class_id"));
    }

    @Test
    public void aTopicShowsItsSharesAndCanBeFollowed() {
        logIn("7");
        // Logged in as 7 so that following the topic has a user; the topic loads by topic_id 5.
        TopicDetailActivity topic = start(TopicDetailActivity.class, intent(TopicDetailActivity.class).putExtra("topic_id", "5"));
        assertTrue(showsWhenLoaded(topic, "通勤包怎么选"));
        assertTrue(shows(topic.getWindow().getDecorView(), "晒出你的春装"));
        assertEquals("5", server.last("/Social/ShareShow/topic_share").field("topic_id"));

        // Following sends addFavorite with the topic 5 as from_id and the logged-in user 7 as
        // user_id.
        topic.findViewById(R.id.concern_topic).performClick();
        server.settle();
        assertEquals("5", server.last("/Social/Favorite/addFavorite").field("from_id"));
        assertEquals("7", server.last("/Social/Favorite/addFavorite").field("user_id"));
    }

    @Test
    public void aTopicAnsweredWithoutItsShareSectionStillOpens() throws Exception {
        // topic_share answers status 1 with no share section at all. The screen must still finish
        // loading, so the test waits for its spinner to stop, then checks that the first request
        // carried topic 5.
        StubShopServer bare = CommunityTestSupport.serverAnswering("/Social/ShareShow/topic_share", "{\"status\":1,\"message\":\"\"}");
        try {
            TopicDetailActivity topic = start(TopicDetailActivity.class, intent(TopicDetailActivity.class).putExtra("topic_id", "5"));
            ViewGroup progress = (ViewGroup) topic.findViewById(R.id.topic_details_layout_progress_layout);
            assertTrue(ShopServer.idleUntil(() -> !spinning(progress)));
            assertEquals("5", bare.requests("/Social/ShareShow/topic_share").get(0).field("topic_id"));
        } finally {
            bare.stop();
        }
    }

    /**
     * True while any ProgressBar child of the layout is visible. Other children are ignored, and a
     * layout with no children counts as not spinning.
     */
    private static boolean spinning(ViewGroup progressLayout) {
        for (int i = 0; i < progressLayout.getChildCount(); i++) {
            if (progressLayout.getChildAt(i) instanceof ProgressBar && progressLayout.getChildAt(i).getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aShortPageOfHotTopicsStillRefreshesOnPullDown() {
        FindHotTopicActivity hot = start(FindHotTopicActivity.class, intent(FindHotTopicActivity.class));
        assertTrue(showsWhenLoaded(hot, "春日穿搭"));
        // After the first load exactly one allTopicsList request exists, so a second one can only
        // come from the drag.
        assertEquals(1, server.requests("/Social/Topic/allTopicsList").size());

        // the stand-in answers two topics, fewer than a page of ten
        drag(hot.findViewById(R.id.find_hot_topic_refresh_listview), 50, 450);
        // Settling lets the refresh request be answered before the counts are read.
        server.settle();
        assertEquals(2, server.requests("/Social/Topic/allTopicsList").size());
        // The refresh asks for page 1 again rather than treating the short first answer as the end
        // of the list.
        assertEquals("1", server.last("/Social/Topic/allTopicsList").field("page"));
    }

    @Test
    public void sharesByTag() {
        // The tag travels as tag_name in the intent and is sent as the tag field of tags_share.
        TagShareListActivity tag = start(TagShareListActivity.class, intent(TagShareListActivity.class).putExtra("tag_name", "小白鞋"));
        assertTrue(showsWhenLoaded(tag, "一周早餐"));
        assertEquals("小白鞋", server.last("/Social/ShareShow/tags_share").field("tag"));
    }

    @Test
    public void aCategorysBestSharesFromATagOfADetail() {
        // Both extras are needed: category_name 上衣 is shown on the screen, and clazz_id 11 is sent
        // as class_id to picked_share.
        EssayShareListActivity list = start(EssayShareListActivity.class, intent(EssayShareListActivity.class)
                .putExtra("category_name", "上衣").putExtra("clazz_id", "11"));
        assertTrue(showsWhenLoaded(list, "周末穿搭分享"));
        assertTrue(shows(list.getWindow().getDecorView(), "上衣"));
        assertEquals("11", server.last("/Social/ShareShow/picked_share").field("class_id"));
    }
}
