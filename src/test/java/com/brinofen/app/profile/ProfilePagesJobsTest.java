/*
 * Drives the profile-area screens under Robolectric against the local shop server that the rule
 * starts for each test, with account 7 logged in before every test. Each test starts an activity
 * with an intent carrying ids, idles the main looper until the expected rows or requests appear,
 * then checks both the rendered texts and the form fields the screen sent. rows gathers the texts
 * of every data row of a list. scrollUntil drags a list towards its end to set off load-more. Two
 * tests start their own server answering a ten-row page and stop it in finally.
 */
package com.brinofen.app.profile;

import static com.brinofen.app.activity.profile.order.Screens.drag;
import static com.brinofen.app.profile.ProfileTestSupport.login;
import static com.brinofen.app.profile.ProfileTestSupport.start;
import static com.brinofen.app.profile.ProfileTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.brinofen.app.R;
import com.brinofen.app.activity.FootPrintActivity;
import com.brinofen.app.activity.community.CommunityTestSupport;
import com.brinofen.app.activity.invite.SinaFriendsListActivity;
import com.brinofen.app.activity.profile.ProfileFansActivity;
import com.brinofen.app.activity.profile.ProfileFansListActivity;
import com.brinofen.app.activity.profile.ProfileFootPrintActivity;
import com.brinofen.app.activity.profile.ProfileGrassNewActivity;
import com.brinofen.app.activity.profile.ProfileIndexActivity;
import com.brinofen.app.activity.profile.group.ProfileCenterGrassActivity;
import com.brinofen.app.fragment.profile.GrassNoPassFragment;
import com.brinofen.app.parser.jio.FeedDetailJio;
import com.brinofen.app.testutil.ShopServer;
import com.brinofen.app.widget.listview.PullRefreshListView;
import com.brinofen.app.stubserver.StubShopServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A user's home page, fans, follows, footprints, Sina friends. */
@RunWith(RobolectricTestRunner.class)
public class ProfilePagesJobsTest {

    @Rule
    public final ShopServer server = new ShopServer();

    @Before
    public void logIn() {
        // The checks below expect id 7 as f_user_id or user_id, so the account must be set before
        // any activity starts.
        login();
    }

    @Test
    public void homePageShowsTheUserAndFollowsHim() {
        // The user_id extra names the profile owner, which the request must carry as t_user_id
        // while the logged-in id 7 goes as f_user_id.
        ProfileIndexActivity page = start(ProfileIndexActivity.class, intent(ProfileIndexActivity.class).putExtra("user_id", "9"));
        // The header is filled from an answer delivered on the main looper, so the test idles
        // until a known text appears. The result is ignored, and a timeout shows up as the failing
        // assertion on the next line.
        ShopServer.idleUntil(() -> texts(page.findViewById(R.id.activity_profile_index_header_view)).contains("米粒"));
        assertTrue(texts(page.findViewById(R.id.activity_profile_index_header_view)).contains("MILI0923"));
        // last gives the newest request whose path ends with the suffix, or null when none was
        // made.
        StubShopServer.Request shares = server.last("/Social/HomePage/get_home_share");
        assertEquals("9", shares.field("t_user_id"));
        assertEquals("7", shares.field("f_user_id"));

        // The follow request goes out asynchronously after the click, so the next line polls for
        // it before its fields are read.
        page.findViewById(R.id.profile_index_attention_btn).performClick();
        ShopServer.idleUntil(() -> server.last("/Social/SocialRelation/idol") != null);
        assertEquals("9", server.last("/Social/SocialRelation/idol").field("t_user_id"));
        assertEquals("7", server.last("/Social/SocialRelation/idol").field("f_user_id"));
    }

    @Test
    public void myFansAreListed() {
        ProfileFansActivity fans = start(ProfileFansActivity.class, intent(ProfileFansActivity.class).putExtra("user_id", "7"));
        ListView list = fans.findViewById(R.id.activity_fans_listview);
        ShopServer.idleUntil(() -> rows(list).contains("米粒"));
        // The fans list asks idol_fans with type 1, while the follows screen below asks the same
        // path with type 2.
        assertEquals("1", server.last("/Social/SocialRelation/idol_fans").field("type"));
        assertTrue(rows(list).contains("阿杏"));
    }

    @Test
    public void fansPageLeavesItsSpinnerWhenTheServerIsDown() {
        // With the server stopped before the screen starts, every request fails, and the test only
        // checks that the list is shown in the end.
        server.server().stop();
        ProfileFansActivity fans = start(ProfileFansActivity.class, intent(ProfileFansActivity.class).putExtra("user_id", "7"));
        ListView list = fans.findViewById(R.id.activity_fans_listview);
        assertTrue(ShopServer.idleUntil(list::isShown));
    }

    @Test
    public void whatIFollowHasUsersAlbumsTopicsAndStores() {
        // user_id and t_user_id are both 7, so the follows are the logged-in user's own.
        ProfileFansListActivity follows = start(ProfileFansListActivity.class,
                intent(ProfileFansListActivity.class).putExtra("user_id", "7").putExtra("t_user_id", "7"));
        ListView users = follows.findViewById(R.id.activity_profile_fans_listview);
        ShopServer.idleUntil(() -> rows(users).contains("米粒"));
        assertEquals("2", server.last("/Social/SocialRelation/idol_fans").field("type"));
        assertTrue(texts(follows.findViewById(R.id.fans_list_viewpager_indicator)).containsAll(java.util.Arrays.asList("用户", "专辑", "话题", "店铺")));
        // pages[i] is the path expected once tab i + 1 is selected, because tab 0 loads at start:
        // for example i = 2 selects tab 3 and waits for getRelationStore.
        String[] pages = {"/Social/Favorite/getRelationFavs", "/Social/Favorite/getRelationTopic", "/Social/Favorite/getRelationStore"};
        for (int i = 0; i < pages.length; i++) {
            pager(follows).setCurrentItem(i + 1);
            // The path is copied into a local so the lambda captures a value that does not change.
            String path = pages[i];
            ShopServer.idleUntil(() -> server.last(path) != null);
            assertEquals("7", server.last(path).field("user_id"));
        }
        // The stores list is looked up only after the loop, once its page has been selected and
        // built.
        ListView stores = follows.findViewById(R.id.profile_shop_refresh_listview);
        ShopServer.idleUntil(() -> rows(stores).contains("桃桃小铺"));
        assertTrue(rows(stores).contains("桃桃小铺"));
    }

    /** Coming back to the stores page keeps its rows and asks for no further page. */
    @Test
    public void storesPageKeepsItsRowsWhenTheUserComesBack() {
        ProfileFansListActivity follows = start(ProfileFansListActivity.class,
                intent(ProfileFansListActivity.class).putExtra("user_id", "7").putExtra("t_user_id", "7"));
        pager(follows).setCurrentItem(3);
        ShopServer.idleUntil(() -> server.last("/Social/Favorite/getRelationStore") != null);
        // settle waits until no request has arrived for 300 ms, so any follow-up requests of the
        // first load are part of the baseline count.
        server.settle();
        ListView stores = follows.findViewById(R.id.profile_shop_refresh_listview);
        assertTrue(rows(stores).contains("桃桃小铺"));
        int asked = server.requests("/Social/Favorite/getRelationStore").size();
        List<String> shown = rows(stores);
        // Moving one tab away and back must not refetch. An equal count shows no new request, and
        // an equal row list shows the rows were neither cleared nor duplicated.
        pager(follows).setCurrentItem(2);
        server.settle();
        pager(follows).setCurrentItem(3);
        server.settle();
        assertEquals(asked, server.requests("/Social/Favorite/getRelationStore").size());
        assertEquals(shown, rows(stores));
    }

    @Test
    public void footprintsListMyFeed() {
        FootPrintActivity footprints = start(FootPrintActivity.class, intent(FootPrintActivity.class));
        ListView list = footprints.findViewById(R.id.activity_foot_print_listview);
        // The adapter is only set once the feed answer arrives, so its presence is the signal that
        // the load finished.
        ShopServer.idleUntil(() -> list.getAdapter() != null);
        assertEquals("7", server.last("/Apistore/feed/feed").field("user_id"));
        assertEquals(2, list.getAdapter().getCount());
        // getView with a null convertView builds a fresh row view whose texts can be inspected.
        assertTrue(texts(list.getAdapter().getView(0, null, list)).contains("进口奶粉拼团"));
    }

    @Test
    public void olderFootprintsShowAReminderWithoutItsGroupBuy() {
        ProfileFootPrintActivity footprints = start(ProfileFootPrintActivity.class, intent(ProfileFootPrintActivity.class));
        // The pull container wraps the real ListView, and getRefreshableView gives that list so
        // its adapter and header count can be read.
        ListView list = ((com.brinofen.app.widget.pullrefresh.PullToRefreshListView) footprints.findViewById(R.id.ptrListView)).getRefreshableView();
        assertTrue(ShopServer.idleUntil(() -> rows(list).contains("提醒了进口奶粉拼团")));
        // a type 1 reminder whose group-buy table the server left out
        FeedDetailJio reminder = (FeedDetailJio) list.getAdapter().getItem(list.getHeaderViewsCount());
        // Adapter positions count the header rows first, so the index getHeaderViewsCount is the
        // first data item. Clearing its group-buy table and building the rows again checks that
        // the reminder text still renders without it.
        reminder.setGrouponTable(null);
        assertTrue(rows(list).contains("提醒了进口奶粉拼团"));
    }

    /** A pull-down refresh of the grass under review that fails stops its spinner. */
    @Test
    public void myGrassUnderReviewStopsRefreshingWhenTheServerIsDown() {
        ProfileCenterGrassActivity grass = start(ProfileCenterGrassActivity.class, intent(ProfileCenterGrassActivity.class));
        ShopServer.idleUntil(() -> server.last("/Grow/GrowTheme/wait_to_verify") != null);
        // The first load must finish before the server stops, so that only the pull-down refresh
        // fails.
        server.settle();
        server.server().stop();
        // Clearing the toasts left by the first load means the toast awaited next can only come
        // from the failed refresh.
        ShadowToast.reset();
        PullRefreshListView list = grass.findViewById(R.id.activity_profile_group_listview);
        list.startPullRefresh();
        assertTrue(ShopServer.idleUntil(() -> ShadowToast.getLatestToast() != null));
        assertFalse(list.isRefreshing());
    }

    /** Back on the grass under review, its full first page still loads the next at the list's end after a visit to the short succeeded tab. */
    @Test
    public void myGrassUnderReviewLoadsMoreAfterAVisitToAnotherTab() throws Exception {
        // serverAnswering gives a separate server that answers this path with the ten-row body.
        // The finally block stops it even when an assertion fails.
        StubShopServer shop = CommunityTestSupport.serverAnswering("/Grow/GrowTheme/wait_to_verify", tenGrass());
        try {
            ProfileCenterGrassActivity grass = start(ProfileCenterGrassActivity.class, intent(ProfileCenterGrassActivity.class));
            PullRefreshListView list = grass.findViewById(R.id.activity_profile_group_listview);
            // The row for goods index 9 is the last of the ten, so its appearance means the whole
            // first page rendered.
            assertTrue(ShopServer.idleUntil(() -> rows(list).contains("名称：牙刷9")));
            // Visiting the other tab and waiting for its row forces the list to show other data
            // before the under-review tab is selected again.
            grass.findViewById(R.id.profile_center_group_org).performClick();
            assertTrue(ShopServer.idleUntil(() -> rows(list).contains("商品：宝宝安抚海马")));
            grass.findViewById(R.id.profile_center_group_join).performClick();
            assertTrue(scrollUntil(list, () -> shop.requests("/Grow/GrowTheme/wait_to_verify").size() == 2));
            // The second request, at index 1, must ask for page 2, so the page count survived the
            // tab switch.
            assertEquals("2", shop.requests("/Grow/GrowTheme/wait_to_verify").get(1).field("page"));
        } finally {
            shop.stop();
        }
    }

    /** The next page of the grass not passed, loaded at the end of the list, stops the loading footer. */
    @Test
    public void myGrassNotPassedStopsLoadingMoreWhenTheNextPageComes() throws Exception {
        StubShopServer shop = CommunityTestSupport.serverAnswering("/Grow/GrowTheme/have_fail", tenGrass());
        try {
            ProfileGrassNewActivity grass = start(ProfileGrassNewActivity.class, intent(ProfileGrassNewActivity.class));
            ((android.support.v4.view.ViewPager) grass.findViewById(R.id.profile_grass_viewpager)).setCurrentItem(2);
            GrassNoPassFragment notPassed = null;
            for (android.support.v4.app.Fragment f : grass.getSupportFragmentManager().getFragments()) {
                if (f instanceof GrassNoPassFragment) notPassed = (GrassNoPassFragment) f;
            }
            PullRefreshListView list = notPassed.getView().findViewById(R.id.profile_grass_list_view);
            assertTrue(ShopServer.idleUntil(() -> rows(list).contains("名称：牙刷9")));
            assertTrue(scrollUntil(list, () -> shop.requests("/Grow/GrowTheme/have_fail").size() == 2));
            // The same ten rows are served for every page, so the index 9 row appearing twice
            // shows that the second page was appended.
            assertTrue(ShopServer.idleUntil(() -> java.util.Collections.frequency(rows(list), "名称：牙刷9") == 2));
            assertFalse(list.isLoadingMore());
        } finally {
            shop.stop();
        }
    }

    @Test
    public void sinaFriendsRecordTheInviteAndNeedAWeiboSignIn() {
        // Starting the invite screen records an event whose event field is checked below.
        start(SinaFriendsListActivity.class, intent(SinaFriendsListActivity.class).putExtra("invite_code", "TAO7"));
        ShopServer.idleUntil(() -> server.last("/Apistore/Sensors/event_record") != null);
        assertEquals("InviteFriends", server.last("/Apistore/Sensors/event_record").field("event"));
        // the Weibo sign-in stand-in cancels, so no friend list is uploaded
        server.settle();
        assertEquals(null, server.last("/Member/user_relation_ship"));
    }

    /** A Weibo sign-in that does not go through takes the progress dialog away. */
    @Test
    public void sinaFriendsLeaveTheirSpinnerWhenTheSignInDoesNotGoThrough() {
        start(SinaFriendsListActivity.class, intent(SinaFriendsListActivity.class).putExtra("invite_code", "TAO7"));
        // getLatestDialog is the last dialog the screen created. Not showing means it was
        // dismissed once the sign-in did not complete.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static Intent intent(Class<?> type) {
        // Intents are bound to the Robolectric application, which is enough for buildActivity to
        // start the named class.
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    private static android.support.v4.view.ViewPager pager(ProfileFansListActivity activity) {
        return activity.findViewById(R.id.fans_list_viewpager);
    }

    /** A full page of ten grass rows. */
    private static String tenGrass() {
        // Builds ten JSON rows with grow_id 310 to 319 and goods names ending 0 to 9, with a comma
        // before every row but the first.
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            rows.append(i == 0 ? "" : ",").append("{\"grow_id\":\"").append(310 + i)
                    .append("\",\"user_id\":\"1024\",\"nick_name\":\"小红\",\"goods_name\":\"牙刷").append(i)
                    .append("\",\"main_pic\":\"grow/304.png\",\"price\":\"9.00\",\"add_time\":\"1699500000\",\"grow_status\":\"1\"}");
        }
        // Status 1 wraps the rows in the envelope the screens parse.
        return "{\"status\":1,\"message\":\"\",\"attachment_path\":\"${base}/Attachment/\",\"data\":[" + rows + "]}";
    }

    /** Drags the list upwards, as a finger scrolling to its end, until done (at most 20 drags). */
    private static boolean scrollUntil(ListView list, java.util.function.BooleanSupplier done) {
        // Each drag moves the finger from 80% to 20% of the list height, pushing the content up
        // towards its end. It stops early once done holds, and makes at most 20 drags.
        for (int i = 0; i < 20 && !done.getAsBoolean(); i++) {
            drag(list, list.getHeight() * 0.8f, list.getHeight() * 0.2f);
        }
        // A last idle gives the request from the final drag time to arrive, and reports whether
        // done became true within 10 s.
        return ShopServer.idleUntil(done);
    }

    /** The texts of every row the list's adapter makes. */
    static List<String> rows(ListView list) {
        List<String> out = new java.util.ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                // Negative view types mark rows the adapter keeps out of recycling, such as header
                // and footer rows, so only data rows are collected.
                if (adapter.getItemViewType(i) >= 0) {
                    out.addAll(texts(adapter.getView(i, null, list)));
                }
            }
        }
        return out;
    }
}
