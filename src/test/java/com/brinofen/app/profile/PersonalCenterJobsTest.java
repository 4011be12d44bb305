/*
 * Drives the logged-in user's tab of the main screen through Robolectric against a stub shop
 * server, checking what the tab shows and where its buttons lead. Every test starts from the state
 * that openMeTab builds: the user is logged in, the tab is open and its two startup requests have
 * been seen. Navigation is checked by reading the intent an activity has just started with next,
 * then often starting that target with start to check it in turn. Server calls are checked by
 * looking up the last request to a path and reading its form fields.
 */
package com.brinofen.app.profile;

import static com.brinofen.app.profile.ProfileTestSupport.login;
import static com.brinofen.app.profile.ProfileTestSupport.next;
import static com.brinofen.app.profile.ProfileTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.TabMainActivity;
import com.brinofen.app.activity.invite.InviteFriendsActivity;
import com.brinofen.app.activity.profile.marketing.ProfileMarketingActivity;
import com.brinofen.app.bean.help.share.WebShareInfo;
import com.brinofen.app.stubserver.StubShopServer;
import com.brinofen.app.testutil.OneRowProvider;
import com.brinofen.app.testutil.ShopServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The "me" tab, its red packet and cornucopia pages, inviting friends. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterJobsTest {

    /**
     * JUnit creates a new test instance for every test method, so each test gets its own
     * ShopServer object.
     */
    @Rule
    public final ShopServer server = new ShopServer();

    private TabMainActivity tabMain;

    @Before
    public void openMeTab() {
        login();
        // The "tab" extra set to 3 is what these tests rely on to land on the profile tab when the
        // main activity opens.
        tabMain = start(TabMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TabMainActivity.class).putExtra("tab", 3));
        // The order-count and profile requests must both have been sent before any test reads the
        // tab, and settle is called once they have.
        ShopServer.idleUntil(() -> server.last("/Apistore/UserOrder/order_type_num") != null
                && server.last("/Social/Member/get_profile_wap") != null);
        server.settle();
    }

    @Test
    public void meTabShowsProfileEarningsAndOrderCounts() {
        // The profile request carries the logged-in user's id, 7, which later tests also find in
        // the red packet URL and in the invite codes.
        assertEquals("7", server.last("/Social/Member/get_profile_wap").field("user_id"));
        assertEquals("当前收益：￥12.50", text(R.id.now_profit));
        assertEquals("当前积分：320", text(R.id.now_integral));
        assertTrue(ProfileTestSupport.texts(tabMain.findViewById(R.id.profile_header_first_view)).contains("小桃"));
    }

    @Test
    public void redPacketsOpenTheMarketingPageWithTheUser() {
        tabMain.findViewById(R.id.mine_red).performClick();
        Intent intent = next(tabMain);
        assertEquals(ProfileMarketingActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/jubao/redpack", intent.getStringExtra("webview_url_data"));
        ProfileMarketingActivity page = start(ProfileMarketingActivity.class, intent);
        String loaded = shadowOf((android.webkit.WebView) page.findViewById(R.id.activity_profile_market_base_webview)).getLastLoadedUrl();
        // Only the prefix is compared: the page appends user_id=7 and an autho_code parameter to
        // the URL it was given, and the code's value is not checked.
        assertTrue(loaded, loaded.startsWith(server.baseUrl() + "/jubao/redpack?user_id=7&autho_code="));
    }

    /** Sharing from the red packet page shares the invite link with the user's invite code. */
    @Test
    public void theRedPacketPageSharesTheInviteLinkOfTheUser() {
        tabMain.findViewById(R.id.mine_red).performClick();
        ProfileMarketingActivity page = start(ProfileMarketingActivity.class, next(tabMain));
        // share2Wechat is called directly as a click handler, with a null View.
        page.share2Wechat(null);
        assertEquals("正在打开分享", ProfileTestSupport.toast());
        // getShareParams is called by name through reflection, which reaches it even if it is not
        // public; its invite_code equals the user id 7 here.
        WebShareInfo shared = ReflectionHelpers.callInstanceMethod(page, "getShareParams");
        assertEquals(server.baseUrl() + "/jubao/fredpack?invite_code=7", shared.getShareTargetUrl());
    }

    @Test
    public void inviteFriendsOffersSinaFriends() {
        tabMain.findViewById(R.id.share_app).performClick();
        Intent intent = next(tabMain);
        assertEquals(InviteFriendsActivity.class.getName(), intent.getComponent().getClassName());
        InviteFriendsActivity invite = start(InviteFriendsActivity.class, intent);
        invite.findViewById(R.id.invite_sina).performClick();
        Intent sina = next(invite);
        assertNotNull(sina);
        // The Sina invite screen is handed the user's id as the invite code.
        assertEquals("7", sina.getStringExtra("invite_code"));
    }

    @Test
    public void cornucopiaShowsTheIntroductionOnlyTheFirstTime() {
        tabMain.findViewById(R.id.cornucopia).performClick();
        // The first click opens the introduction and the second the index, so the first visit is
        // remembered across clicks within the same test.
        assertEquals(server.baseUrl() + "/jubao/introduce", next(tabMain).getStringExtra("webview_url_data"));
        tabMain.findViewById(R.id.cornucopia).performClick();
        assertEquals(server.baseUrl() + "/jubao/index", next(tabMain).getStringExtra("webview_url_data"));
    }

    @Test
    public void inviteFriendsUploadsContactsFollowsTheRegisteredAndTextsTheOthers() {
        // READ_CONTACTS is granted and the one-row Contacts provider is registered under the
        // contacts authority, so the invite screen's address book query reads that provider.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        InviteFriendsActivity invite = start(InviteFriendsActivity.class, next(click(R.id.share_app)));
        ListView list = invite.findViewById(R.id.contacts_listview);
        // Waits until the list has an adapter before reading the upload request and the rows.
        ShopServer.idleUntil(() -> list.getAdapter() != null);
        StubShopServer.Request upload = server.last("/Member/user_relation_ship");
        // The phone number is sent with its spaces removed: "138 0000 0020" from the provider
        // becomes "13800000020".
        assertEquals("[{\"name\":\"王小二\",\"uniq\":\"13800000020\"}]", upload.field("uniq"));

        invite.findViewById(R.id.invite_sms).performClick();
        // With no contact selected, the SMS button only shows a toast.
        assertEquals("请先选择要邀请的好友", ProfileTestSupport.toast());
        // row 0: 王小二, not registered; row 1: 阿杏, registered
        View registered = list.getAdapter().getView(1, null, list);
        registered.findViewById(R.id.add_follow).performClick();
        ShopServer.idleUntil(() -> server.last("/Social/SocialRelation/idol") != null);
        // Following the registered contact sends its user id, 12, as t_user_id.
        assertEquals("12", server.last("/Social/SocialRelation/idol").field("t_user_id"));

        // Clicking row 0 selects the unregistered contact, so the SMS intent is addressed to its
        // number without spaces.
        list.performItemClick(null, 0, 0);
        invite.findViewById(R.id.invite_sms).performClick();
        Intent sms = next(invite);
        assertEquals("smsto:13800000020", sms.getDataString());
    }

    /** The phone's address book: one contact. */
    public static class Contacts extends OneRowProvider {
        @Override
        protected Object[] row() {
            // The spaces in this number are what the upload check relies on to show the number
            // being normalized.
            return new Object[] {"王小二", "138 0000 0020"};
        }
    }

    /**
     * Returns the activity so a click can be chained straight into next.
     */
    private TabMainActivity click(int id) {
        tabMain.findViewById(id).performClick();
        return tabMain;
    }

    private String text(int id) {
        return ((TextView) tabMain.findViewById(id)).getText().toString();
    }
}
