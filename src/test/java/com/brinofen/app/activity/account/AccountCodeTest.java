/*
 * Robolectric tests for the account flows that depend on SMS codes, plus QR-code web login. They
 * reuse the static helpers start, type and assertLoggedInFromServer from AccountLoginTest. Each
 * test clears the account first; logIn() puts user 1001 back in memory for the flows that need a
 * logged-in user. A flow moves one screen at a time: next() checks the started intent, open()
 * builds that screen from it, and await() waits for a request path before its fields are read.
 */
package com.brinofen.app.activity.account;

import static com.brinofen.app.activity.account.AccountLoginTest.assertLoggedInFromServer;
import static com.brinofen.app.activity.account.AccountLoginTest.start;
import static com.brinofen.app.activity.account.AccountLoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.TabMainActivity;
import com.brinofen.app.activity.display.ShareLotteryActivity;
import com.brinofen.app.activity.plus.QrCodeScanActivity;
import com.brinofen.app.activity.plus.TabBarAddActivity;
import com.brinofen.app.activity.profile.order.Screens;
import com.brinofen.app.activity.profile.userinfo.ProfileUserInfoActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.account.AccountInfo;
import com.brinofen.app.stubserver.StubShopServer;
import com.brinofen.app.testutil.ShopServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Bind a phone, register, reset a forgotten password and change the
 * password (from the profile editor) with SMS codes; log in on the web by scanning a QR code.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountCodeTest {

    @Rule
    public final ShopServer server = new ShopServer();

    @Before
    public void loggedOut() {
        // The account is held statically on ZinTaoApplication, so it is cleared before each test
        // to stop one test's login from leaking into the next.
        ZinTaoApplication.setAccount(null);
    }

    /**
     * Uses id 1001, the same id that the server's login answer carries, so the profile and QR
     * requests can be checked against it.
     */
    static void logIn() {
        AccountInfo account = new AccountInfo();
        account.setId("1001");
        account.setPhone("13800138000");
        ZinTaoApplication.setAccount(account);
    }

    private StubShopServer.Request await(String pathEnd) {
        // Polls until the server has seen the path, then settles so the screen's handling of the
        // answer has run. The second last() returns the latest such request.
        ShopServer.idleUntil(() -> server.last(pathEnd) != null);
        server.settle();
        return server.last(pathEnd);
    }

    private static Intent next(Activity from, Class<? extends Activity> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails with a NullPointerException if no screen was started, and with a mismatch if a
        // different one was.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <T extends Activity> T open(Activity from, Class<T> screen) {
        // Builds the next screen from the intent the app actually started, so its extras reach the
        // screen unchanged.
        return Robolectric.buildActivity(screen, next(from, screen)).setup().get();
    }

    @Test
    public void bindAPhoneToAThirdPartyAccount() {
        // Third-party identity extras; openid and type in the bind request are expected to come
        // from finalOpenId and finalType.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountBindActivity.class)
                .putExtra("finalOpenId", "union-9").putExtra("finalNickName", "微信用户")
                .putExtra("finalAccessToken", "tok").putExtra("finalType", 2).putExtra("finalLogo", "http://logo");
        AccountBindActivity bind = Robolectric.buildActivity(AccountBindActivity.class, intent).setup().get();
        type(bind, R.id.activity_account_register_phone_number, "13800138000");
        bind.findViewById(R.id.activity_account_register_get_check_code).performClick();
        assertEquals("13800138000", await("/member/send_register_phone").field("phone"));

        type(bind, R.id.activity_account_register_check_code, "2468");
        type(bind, R.id.activity_account_register_password, "secret1");
        // The click handler is called directly with a null view.
        bind.accountRegister(null);
        StubShopServer.Request sent = await("/member/open_auth");
        assertEquals("union-9", sent.field("openid"));
        // The int extra 2 is sent as the string "2".
        assertEquals("2", sent.field("type"));
        assertEquals("2468", sent.field("code"));
        assertEquals("secret1", sent.field("pwd"));
        assertLoggedInFromServer();
        assertTrue(bind.isFinishing());
    }

    @Test
    public void registerWithAnSmsCodeAndReadTheAgreement() {
        ProfileLoginActivity login = start(ProfileLoginActivity.class);
        login.forward2AccountRegister(null);
        AccountRegisterActivity register = open(login, AccountRegisterActivity.class);
        // Opens the agreement page, whose URL ends in /home/social_protocol.
        register.Friend(null);
        assertTrue(next(register, ShareLotteryActivity.class).getStringExtra("url").endsWith("/home/social_protocol"));

        type(register, R.id.activity_account_register_phone_number, "13800138000");
        TextView getCode = (TextView) register.findViewById(R.id.activity_account_register_get_check_code);
        getCode.performClick();
        assertEquals("13800138000", await("/member/send_register_phone").field("phone"));
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // After the code is sent, the button is disabled and counts down; its text ends with the
        // "seconds until you can ask again" suffix.
        assertFalse(getCode.isEnabled());
        assertTrue(getCode.getText().toString().endsWith("秒后重新获取"));

        type(register, R.id.activity_account_register_check_code, "2468");
        type(register, R.id.activity_account_register_password, "secret1");
        register.accountRegister(null);
        StubShopServer.Request sent = await("/member/register_phone");
        assertEquals("2468", sent.field("code"));
        assertEquals("secret1", sent.field("pwd"));
        assertLoggedInFromServer();
        assertTrue(register.isFinishing());
    }

    @Test
    public void resetAForgottenPassword() {
        ProfileLoginActivity login = start(ProfileLoginActivity.class);
        login.forward2FindPwd(null);
        AccountFindPwdActivity find = open(login, AccountFindPwdActivity.class);
        type(find, R.id.activity_account_find_pwd_phone_number, "13800138000");
        find.findViewById(R.id.activity_account_find_pwd_get_check_code).performClick();
        assertEquals("13800138000", await("/member/send_forgot_phone").field("phone"));

        type(find, R.id.activity_account_find_pwd_check_code, "1357");
        type(find, R.id.activity_account_find_pwd_password, "newpwd1");
        find.resetProfilePassword(null);
        StubShopServer.Request sent = await("/member/reset_pwd_phone");
        assertEquals("1357", sent.field("code"));
        assertEquals("newpwd1", sent.field("pwd"));
        assertEquals("密码已重置", ShadowToast.getTextOfLatestToast());
        // -1 is only the default for a missing extra, so 0 confirms that the home tab was
        // requested.
        assertEquals(0, next(find, TabMainActivity.class).getIntExtra("tab", -1));
    }

    @Test
    public void changeThePasswordAndLogInAgain() {
        // Both the editor and the modify screen read the logged-in account.
        logIn();
        ProfileUserInfoActivity editor = start(ProfileUserInfoActivity.class);
        // Screens.tap finds the row by its label text, here the change-password entry.
        Screens.tap(editor, "修改密码");
        AccountModifyPwdActivity modify = open(editor, AccountModifyPwdActivity.class);
        // The phone shows only its first three and last four digits: 13800138000 becomes
        // 138****8000.
        assertEquals("138****8000", ((TextView) modify.findViewById(R.id.phone_number)).getText().toString());
        modify.findViewById(R.id.btn_account_modify_pwd_get_check_code).performClick();
        // The code request identifies the user by id, not by phone.
        assertEquals("1001", await("/App/Member/change_pwd_code").field("user_id"));

        type(modify, R.id.et_account_modify_pwd_check_code, "8642");
        modify.findViewById(R.id.btn_account_modify_pwd_next).performClick();
        assertEquals("8642", await("/App/Member/verify_change_code").field("code"));
        // A verified code moves the screen to its second step, and the button text changes to the
        // done label.
        assertEquals("完成", ((TextView) modify.findViewById(R.id.btn_account_modify_pwd_next)).getText().toString());

        // In the second step the same two fields take the new password and its repeat.
        type(modify, R.id.et_account_modify_pwd_phone_number, "newpwd1");
        type(modify, R.id.et_account_modify_pwd_check_code, "newpwd1");
        modify.findViewById(R.id.btn_account_modify_pwd_next).performClick();
        assertEquals("newpwd1", await("/App/Member/change_pwd").field("pwd"));
        // After the change, the app logs in again with the stored phone and the new password, and
        // then opens tab 3.
        StubShopServer.Request relogin = await("/member/login_phone");
        assertEquals("13800138000", relogin.field("phone"));
        assertEquals("newpwd1", relogin.field("pwd"));
        assertEquals(3, next(modify, TabMainActivity.class).getIntExtra("tab", -1));
        assertLoggedInFromServer();
    }

    @Test
    public void logInOnTheWebByScanningAQrCode() {
        logIn();
        TabBarAddActivity plus = Robolectric.buildActivity(TabBarAddActivity.class).setup().get();
        server.settle();
        // Starts the scanner; the intent is kept so that the result can be matched back to it.
        plus.webDisplayEdit(null);
        Intent scanIntent = shadowOf(plus).getNextStartedActivity();
        QrCodeScanActivity scan = Robolectric.buildActivity(QrCodeScanActivity.class, scanIntent).setup().get();
        // The scan result field is filled by hand and finishScan returns it with RESULT_OK.
        type(scan, R.id.qr_code_scan_result, "web-key-42");
        scan.finishScan(null);
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());

        // Delivers the scanner's result to the plus screen as onActivityResult would, which
        // triggers the QR login request.
        shadowOf(plus).receiveResult(scanIntent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        StubShopServer.Request sent = await("/website/qrlogin/loginbycode");
        assertEquals("web-key-42", sent.field("str"));
        assertEquals("1001", sent.field("userid"));
        assertEquals("扫描成功", ShadowToast.getTextOfLatestToast());
        // On success the plus screen sets result code 70 and closes.
        assertEquals(70, shadowOf(plus).getResultCode());
        assertTrue(plus.isFinishing());
    }
}
