/*
 * Checks which account inputs the screens refuse on their own and which the stub server refuses,
 * driving the screens under Robolectric. DATA writes the server's JSON answers into a temporary
 * folder once, when the class loads. The ShopServer rule serves those answers, and loggedOut
 * clears the account before every test. Local refusals are read from the latest toast, or through
 * dialogText from the text views of the latest dialog. The server's request log shows whether
 * anything was sent.
 */
package com.brinofen.app.activity.account;

import static com.brinofen.app.activity.account.AccountLoginTest.start;
import static com.brinofen.app.activity.account.AccountLoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.help.LoginStoreHelper;
import com.brinofen.app.testutil.ShopServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The rules the account jobs rest on: empty or wrong fields refused with the code's messages, a
 * wrong SMS code and a wrong password answered by the server, a failed request.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    /** A server that refuses login and registration, takes the change-password code and has no document for the SMS codes. */
    private static final File DATA = folder(
            "app/member/login_phone", "{\"status\":0,\"message\":\"密码错误\"}",
            "app/member/register_phone", "{\"status\":0,\"message\":\"验证码错误\"}",
            "App/Member/verify_change_code", "{\"status\":1,\"message\":\"\"}");

    /**
     * JUnit makes a new instance for every test, so every test gets its own rule over the same
     * DATA folder.
     */
    @Rule
    public final ShopServer server = new ShopServer(DATA);

    /**
     * Arguments come in pairs: index i is a path relative to the folder without extension, and i +
     * 1 is its body. With three pairs, i takes 0, 2 and 4, and each body is written as UTF-8 to
     * the path plus ".json".
     */
    private static File folder(String... pathsAndDocuments) {
        try {
            File dir = Files.createTempDirectory("account-data").toFile();
            for (int i = 0; i < pathsAndDocuments.length; i += 2) {
                File doc = new File(dir, pathsAndDocuments[i] + ".json");
                // Creates nested folders such as app/member before the write, which would
                // otherwise fail on a missing parent.
                doc.getParentFile().mkdirs();
                Files.write(doc.toPath(), pathsAndDocuments[i + 1].getBytes(StandardCharsets.UTF_8));
            }
            return dir;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Before
    public void loggedOut() {
        // Starts each test logged out, so that the isLogin checks below test what the screen did
        // and not an account left over from another test.
        ZinTaoApplication.setAccount(null);
    }

    /** The texts of the latest dialog, joined. */
    private static String dialogText() {
        // Runs the pending main-looper work so a dialog shown by the last action is on screen
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder text = new StringBuilder();
        // getLatestDialog returns null when no dialog was shown, so callers use this only after an
        // action that shows one.
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        return text.toString();
    }

    /**
     * Depth-first walk that appends the text of every TextView plus '|', so a dialog with a title
     * and a message gives "title|message|". Buttons extend TextView, so their labels are included
     * too.
     */
    private static void collect(View view, StringBuilder text) {
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('|');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    @Test
    public void emptyOrWrongFieldsAreRefusedWithTheCodesMessages() {
        ProfileLoginActivity login = start(ProfileLoginActivity.class);
        // With both fields empty, the phone check answers first.
        login.forwardLogin(null);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Once a phone is filled in, the password check is reached next, which shows the order is
        // phone, then password.
        type(login, R.id.login_user_name_edt, "13800138000");
        login.forwardLogin(null);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        // The older login screen reports an empty phone in a dialog, not in a toast.
        AccountLoginActivity older = start(AccountLoginActivity.class);
        older.accountLogin(null);
        assertTrue(dialogText().contains("请输入手机号码"));

        AccountRegisterActivity register = start(AccountRegisterActivity.class);
        // Seven digits is too short a number, so the get-code tap is refused by the number check.
        type(register, R.id.activity_account_register_phone_number, "1380013");
        register.findViewById(R.id.activity_account_register_get_check_code).performClick();
        assertTrue(dialogText().contains("请输入正确的手机号码"));
        // The code field is still empty, so registration stops at the code check.
        register.accountRegister(null);
        assertTrue(dialogText().contains("请输入验证码"));
        type(register, R.id.activity_account_register_check_code, "2468");
        // Five characters is one below the six-character minimum that the message states.
        type(register, R.id.activity_account_register_password, "12345");
        register.accountRegister(null);
        assertTrue(dialogText().contains("密码不能少于6位"));

        AccountFindPwdActivity find = start(AccountFindPwdActivity.class);
        // Resetting the password before asking for a code is refused.
        find.resetProfilePassword(null);
        assertTrue(dialogText().contains("请先获取验证码"));

        // settle lets any request that was started reach the server, so an empty log proves none
        // of the refusals above sent anything.
        server.settle();
        assertTrue(server.server().requests().isEmpty());
    }

    @Test
    public void aWrongPasswordOrSmsCodeIsRefusedByTheServer() {
        ProfileLoginActivity login = start(ProfileLoginActivity.class);
        type(login, R.id.login_user_name_edt, "13800138000");
        type(login, R.id.login_user_password_edt, "wrong1");
        login.findViewById(R.id.login_btn).performClick();
        // The login_phone answer in DATA has status 0 and this message, so the toast proves the
        // server's refusal reached the screen.
        ShopServer.idleUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ZinTaoApplication.isLogin());
        assertFalse(login.isFinishing());

        AccountRegisterActivity register = start(AccountRegisterActivity.class);
        type(register, R.id.activity_account_register_phone_number, "13800138000");
        type(register, R.id.activity_account_register_check_code, "0000");
        type(register, R.id.activity_account_register_password, "secret1");
        register.accountRegister(null);
        ShopServer.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ZinTaoApplication.isLogin());
        // parseAccount finding nothing shows the refused registration stored no account.
        assertNull(LoginStoreHelper.parseAccount(register));
        assertFalse(register.isFinishing());
    }

    @Test
    public void aNewPasswordThatDiffersFromItsConfirmationIsRefused() {
        AccountCodeTest.logIn();
        AccountModifyPwdActivity modify = start(AccountModifyPwdActivity.class);
        // On the first step the check-code field takes the SMS code, and the verify_change_code
        // answer in DATA has status 1, so the screen moves on.
        type(modify, R.id.et_account_modify_pwd_check_code, "8642");
        modify.findViewById(R.id.btn_account_modify_pwd_next).performClick();
        // On the second step the same two fields take the new password and its confirmation, which
        // is why passwords go into ids named for phone and code.
        ShopServer.idleUntil(() -> modify.findViewById(R.id.et_account_modify_pwd_phone_number).isShown());
        type(modify, R.id.et_account_modify_pwd_phone_number, "newpwd1");
        type(modify, R.id.et_account_modify_pwd_check_code, "newpwd2");
        modify.findViewById(R.id.btn_account_modify_pwd_next).performClick();
        assertTrue(dialogText().contains("两次输入的密码不一致"));
        // The mismatch is caught on the screen, and after settling, change_pwd is still absent
        // from the log.
        server.settle();
        assertNull(server.last("/App/Member/change_pwd"));
    }

    @Test
    public void aFailedCodeRequestGivesTheButtonBack() {
        AccountFindPwdActivity find = start(AccountFindPwdActivity.class);
        type(find, R.id.activity_account_find_pwd_phone_number, "13800138000");
        TextView getCode = (TextView) find.findViewById(R.id.activity_account_find_pwd_get_check_code);
        getCode.performClick();
        // The button is disabled as soon as the request starts.
        assertFalse(getCode.isEnabled());
        // DATA holds no send_forgot_phone document, so the request fails, and the wait ends when
        // the screen enables the button again.
        ShopServer.idleUntil(getCode::isEnabled);
        assertEquals("获取验证码", getCode.getText().toString());
        // The request was really sent, so the re-enabled button follows a server failure and not a
        // local refusal.
        assertTrue(server.last("/member/send_forgot_phone") != null);
    }
}
