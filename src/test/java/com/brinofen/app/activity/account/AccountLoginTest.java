/*
 * Robolectric tests for password login on both login screens, logout, and third-party sign-in
 * buttons that must leave the screen usable. start, type and assertLoggedInFromServer are
 * package-level static helpers that AccountCodeTest also imports. Each test begins logged out, and
 * a phone login counts as finished only after the autho-code refresh that follows it has been
 * recorded. openMeTab and the home-feed counts compare server request totals before and after a
 * step, to show whether that step caused a new request.
 */
package com.brinofen.app.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.brinofen.app.R;
import com.brinofen.app.activity.TabMainActivity;
import com.brinofen.app.activity.profile.ProfileSettingActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.help.LoginStoreHelper;
import com.brinofen.app.testutil.ShopServer;
import com.brinofen.app.stubserver.StubShopServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Log in with phone and password (current and older screen), third-party
 * sign-in that the sign-in stand-in ends as cancelled, log out.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {

    @Rule
    public final ShopServer server = new ShopServer();

    @Before
    public void loggedOut() {
        ZinTaoApplication.setAccount(null);
    }

    static <T extends Activity> T start(Class<T> screen) {
        // FLAG_ACTIVITY_CLEAR_TOP mirrors how these screens are opened, and setup() brings the
        // screen to resumed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Throws ClassCastException if the id is not an EditText, and NullPointerException if the
     * screen has no such view.
     */
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The account the server's login answer holds is the one the app keeps, in memory and stored. */
    static void assertLoggedInFromServer() {
        assertTrue(ZinTaoApplication.isLogin());
        assertEquals("1001", ZinTaoApplication.getUserId_2());
        assertEquals("小桃", ZinTaoApplication.getNickName());
        // The stored copy is read back through LoginStoreHelper, separately from the in-memory
        // state.
        assertEquals("1001", LoginStoreHelper.parseAccount(RuntimeEnvironment.getApplication()).getId());
    }

    private ProfileLoginActivity logInByPhone() {
        ProfileLoginActivity login = start(ProfileLoginActivity.class);
        // The trailing space is expected to be trimmed: the request asserted later carries
        // 13800138000 without it.
        type(login, R.id.login_user_name_edt, "13800138000 ");
        type(login, R.id.login_user_password_edt, "secret1");
        login.findViewById(R.id.login_btn).performClick();
        // The refresh_autho_code request is the last step of a phone login, so waiting for it
        // covers the login answer too.
        ShopServer.idleUntil(() -> server.last("/Member/refresh_autho_code") != null);
        server.settle();
        return login;
    }

    /** Opens the "me" tab as the app does after a log-in; returns its profile requests so far. */
    private int openMeTab() {
        Intent me = new Intent(RuntimeEnvironment.getApplication(), TabMainActivity.class).putExtra("tab", 3);
        // Building the tab with tab 3 is enough to trigger its profile request.
        Robolectric.buildActivity(TabMainActivity.class, me).setup();
        server.settle();
        return server.requests("/Social/Member/get_profile_wap").size();
    }

    @Test
    public void logInWithPhoneAndPassword() {
        ProfileLoginActivity login = logInByPhone();
        StubShopServer.Request sent = server.last("/member/login_phone");
        assertEquals("13800138000", sent.field("phone"));
        assertEquals("secret1", sent.field("pwd"));
        assertLoggedInFromServer();
        assertEquals("1001", server.last("/Member/refresh_autho_code").field("user_id"));
        // The autho code from the refresh answer is stored and read back from the login screen's
        // context.
        assertEquals("a1b2c3d4", LoginStoreHelper.getAutho_code(login));
        assertTrue(login.isFinishing());

        openMeTab();
        assertEquals("1001", server.last("/Social/Member/get_profile_wap").field("user_id"));
    }

    @Test
    public void logOutFromTheSettings() {
        logInByPhone();
        ProfileSettingActivity setting = start(ProfileSettingActivity.class);
        // Logout asks for confirmation first, so the dialog's OK button is pressed.
        setting.accountLoginOut(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.common_msg_dialog_ok).performClick();

        // Logout finishes asynchronously, so the test waits for the flag before checking the
        // server and the stored values.
        ShopServer.idleUntil(() -> !ZinTaoApplication.isLogin());
        assertNotNull(server.last("/member/login_out"));
        assertNull(LoginStoreHelper.parseAccount(setting));
        assertEquals("", LoginStoreHelper.getAutho_code(setting));
        Intent home = shadowOf(setting).getNextStartedActivity();
        assertEquals(TabMainActivity.class.getName(), home.getComponent().getClassName());
        // After logout the home tab, 0, is opened.
        assertEquals(0, home.getIntExtra("tab", -1));
        // the "me" tab no longer asks for the account
        int asked = server.requests("/Social/Member/get_profile_wap").size();
        // Equal counts mean that opening the tab produced no new profile request.
        assertEquals(asked, openMeTab());
    }

    @Test
    public void logInOnTheOlderScreen() {
        // the main tab with its home feed lies under the login pages
        Robolectric.buildActivity(TabMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), TabMainActivity.class)).setup();
        server.settle();
        // The feed request count is taken after the main tab has loaded, so any later increase
        // comes from the login.
        int feeds = server.requests("/Social/ShareShow/picked_share").size();
        AccountLoginHelpActivity help = start(AccountLoginHelpActivity.class);
        help.forward2AccountLogin(null);
        Intent next = shadowOf(help).getNextStartedActivity();
        assertEquals(AccountLoginActivity.class.getName(), next.getComponent().getClassName());

        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class, next).setup().get();
        type(login, R.id.activity_account_login_phone_number, "13800138000");
        type(login, R.id.activity_account_login_password, "secret1");
        // The click handler is called directly with a null view.
        login.accountLogin(null);

        // This screen has no refresh request to wait on, so the test waits for the login flag
        // itself.
        ShopServer.idleUntil(ZinTaoApplication::isLogin);
        server.settle();
        assertEquals("secret1", server.last("/member/login_phone").field("pwd"));
        assertLoggedInFromServer();
        // the page closes and the login event reloads the home feed
        assertTrue(login.isFinishing());
        assertTrue(server.requests("/Social/ShareShow/picked_share").size() > feeds);
    }

    @Test
    public void thirdPartySignInEndsCancelledAndTheScreenStaysUsable() {
        ProfileLoginActivity login = start(ProfileLoginActivity.class);
        // All three providers are tried in turn; none may reach the server, leave a dialog
        // showing, or close the screen.
        login.loginWithWeiChat(null);
        login.loginWithQQ(null);
        login.loginWithWeiBo(null);
        server.settle();
        assertNull(server.last("/check_third_reg"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());

        // still usable: a phone login goes through
        type(login, R.id.login_user_name_edt, "13800138000");
        type(login, R.id.login_user_password_edt, "secret1");
        login.findViewById(R.id.login_btn).performClick();
        ShopServer.idleUntil(ZinTaoApplication::isLogin);
        assertLoggedInFromServer();

        AccountLoginHelpActivity help = start(AccountLoginHelpActivity.class);
        help.loginWithWeiChat(null);
        help.loginWithQQ(null);
        help.loginWithWeiBo(null);
        server.settle();
        // The help screen must not send an open_auth bind request for a sign-in that never
        // completed.
        assertNull(server.last("/member/open_auth"));
        assertFalse(help.isFinishing());
    }
}
