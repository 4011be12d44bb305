package com.brinofen.app.activity.community;

import static com.brinofen.app.activity.community.CommunityTestSupport.find;
import static com.brinofen.app.activity.community.CommunityTestSupport.intent;
import static com.brinofen.app.activity.community.CommunityTestSupport.logIn;
import static com.brinofen.app.activity.community.CommunityTestSupport.logOut;
import static com.brinofen.app.activity.community.CommunityTestSupport.serverWithout;
import static com.brinofen.app.activity.community.CommunityTestSupport.shows;
import static com.brinofen.app.activity.community.CommunityTestSupport.showsWhenLoaded;
import static com.brinofen.app.activity.community.CommunityTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewParent;

import com.brinofen.app.R;
import com.brinofen.app.activity.TabMainActivity;
import com.brinofen.app.activity.account.ProfileLoginActivity;
import com.brinofen.app.activity.community.activity.detail.EssayDetailActivity;
import com.brinofen.app.activity.display.NewDisplayShareDetailsActivity;
import com.brinofen.app.stubserver.StubShopServer;
import com.brinofen.app.testutil.FreshEventBus;
import com.brinofen.app.testutil.ShopServer;
import com.brinofen.app.widget.logic.display.ComunityItemView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * On the home tab: the recommended feed, a category page, the following
 * page with recommended users, and liking a share from the feed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class CommunityFeedTest {

    @Rule
    public final ShopServer server = new ShopServer();

    @Rule
    public final FreshEventBus events = new FreshEventBus();

    @After
    public void loggedOut() {
        // Clears the static account so a test that logged in does not leave the next one signed
        // in.
        logOut();
    }

    private TabMainActivity home() {
        // The "tab" extra 0 opens the main screen on the home tab.
        TabMainActivity main = start(TabMainActivity.class, intent(TabMainActivity.class).putExtra("tab", 0));
        assertTrue(showsWhenLoaded(main, "周末穿搭分享"));
        return main;
    }

    /**
     * Switches pages without animation, then settles so the page's requests have reached the
     * server before the caller reads them.
     */
    private void page(TabMainActivity main, int index) {
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(index, false);
        server.settle();
    }

    /**
     * Finds the share's card by walking up from its title label until a ComunityItemView is
     * reached.
     */
    private static ComunityItemView card(View root, String title) {
        ViewParent p = find(root, title).getParent();
        while (!(p instanceof ComunityItemView)) {
            p = p.getParent();
        }
        return (ComunityItemView) p;
    }

    @Test
    public void homeShowsTheServerClassesAndTheRecommendedFeed() {
        TabMainActivity main = home();
        View screen = main.getWindow().getDecorView();
        // The class tabs 推荐 and 美食 come from the shareHotClass document; the failure test below
        // shows that without it they are not shown.
        assertTrue(shows(screen, "推荐"));
        assertTrue(shows(screen, "美食"));
        assertTrue(shows(screen, "家常红烧肉"));
        // The recommended feed is requested with class_id "-1".
        assertEquals("-1", server.last("/Social/ShareShow/picked_share").field("class_id"));
        assertNotNull(server.last("/Apistore/Cms/picked_carousel"));
    }

    @Test
    public void tappingAShareOpensItsDetailByType() {
        TabMainActivity main = home();
        View screen = main.getWindow().getDecorView();
        ((View) card(screen, "周末穿搭分享").getParent()).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // share_type "1" is a long essay
        assertEquals(NewDisplayShareDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The share's id 101 is passed to the detail screen as share_id.
        assertEquals("101", next.getStringExtra("share_id"));
    }

    @Test
    public void aCategoryPageLoadsTheSharesOfItsClass() {
        TabMainActivity main = home();
        page(main, 3);
        // The class page at index 3 requests its shares with class_id "2".
        assertEquals("2", server.last("/Social/ShareShow/picked_share").field("class_id"));
    }

    @Test
    public void theFollowingPageAsksToLogInWhenSignedOut() {
        TabMainActivity main = home();
        page(main, 1);
        // Signed out, the following page shows a login button instead of followed shares.
        View login = main.findViewById(R.id.follow_login_button);
        assertNotNull(login);
        login.performClick();
        assertEquals(ProfileLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFollowingPageShowsFollowedSharesAndFollowsARecommendedUser() {
        logIn("7");
        TabMainActivity main = home();
        page(main, 1);
        // Signed in as 7, followed shares are requested with f_user_id "7".
        assertEquals("7", server.last("/Social/ShareShow/follow_share").field("f_user_id"));
        View screen = main.getWindow().getDecorView();
        assertTrue(showsWhenLoaded(main, "大橙子"));
        assertTrue(shows(screen, "一周早餐"));

        // The follow button add_cencern sits in the same parent as the recommended user's name.
        View parentOfName = (View) find(screen, "大橙子").getParent();
        parentOfName.findViewById(R.id.add_cencern).performClick();
        server.settle();
        // Following sends the recommended user's id 11 as t_user_id, and the button then reads
        // 已关注.
        assertEquals("11", server.last("/Social/SocialRelation/idol").field("t_user_id"));
        assertTrue(shows(parentOfName, "已关注"));
    }

    @Test
    public void likingAShareTogglesItsCount() {
        logIn("7");
        TabMainActivity main = home();
        View screen = main.getWindow().getDecorView();
        ComunityItemView card = card(screen, "周末穿搭分享");
        card.findViewById(R.id.praise_btn).performClick();
        server.settle();
        // The first tap sends love "1" and raises the count from 3 to 4; the second sends love "0"
        // and returns it to 3.
        assertEquals("1", server.last("/Social/ShareShow/love").field("love"));
        assertEquals("4", ((android.widget.TextView) card.findViewById(R.id.community_best_select_item_like_num)).getText().toString());

        card.findViewById(R.id.praise_btn).performClick();
        server.settle();
        assertEquals("0", server.last("/Social/ShareShow/love").field("love"));
        assertEquals("3", ((android.widget.TextView) card.findViewById(R.id.community_best_select_item_like_num)).getText().toString());
    }

    @Test
    public void likingWhenSignedOutOpensTheLogin() {
        TabMainActivity main = home();
        card(main.getWindow().getDecorView(), "周末穿搭分享").findViewById(R.id.praise_btn).performClick();
        assertEquals(ProfileLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Signed out, the tap opens the login and sends no like request at all.
        assertEquals(null, server.last("/Social/ShareShow/love"));
    }

    @Test
    public void homeShowsTheErrorWhenItsClassesFailAndRetries() throws Exception {
        // This server lacks the shareHotClass document, so the class request fails with HTTP 404.
        StubShopServer failing = serverWithout("/Social/Topic/shareHotClass");
        try {
            TabMainActivity main = start(TabMainActivity.class, intent(TabMainActivity.class).putExtra("tab", 0));
            // Waits for the error toast; the same text is then found on screen and tapped to
            // retry.
            ShopServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            View screen = main.getWindow().getDecorView();
            String error = ShadowToast.getTextOfLatestToast();
            assertFalse(shows(screen, "推荐"));

            // Points the app back at the rule's server so the retry succeeds.
            ShopServer.pointAppAt(server.baseUrl());
            find(screen, error).performClick();
            assertTrue(showsWhenLoaded(main, "周末穿搭分享"));
            assertTrue(shows(screen, "美食"));
        } finally {
            // Stops the failing server even when an assertion fails.
            failing.stop();
        }
    }
}
