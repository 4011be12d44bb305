/*
 * Walks one login and logout through LoginStoreHelper, which keeps the account as JSON together
 * with an authorization code, and through ZinTaoApplication, which holds the account in memory and
 * answers isLogin, getUserId_2 and getNickName. The two sides are set by separate calls, so the
 * test makes both calls in the order the login and logout screens use and checks each side. It
 * ends by showing that stored text which is not JSON reads back as no account.
 */
package com.brinofen.app.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.account.AccountInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The login store the splash screen, the login screens and logout share with ZinTaoApplication. */
@RunWith(RobolectricTestRunner.class)
public class LoginStoreHelperTest {

    @Test
    public void storedAccountIsParsedBack_andLogoutClearsIt() {
        Context context = RuntimeEnvironment.getApplication();
        // A fresh Robolectric application has nothing stored: no account, not logged in, and an
        // empty user id rather than null.
        assertNull(LoginStoreHelper.parseAccount(context));
        assertFalse(ZinTaoApplication.isLogin());
        assertEquals("", ZinTaoApplication.getUserId_2());

        // as the login screens do after a successful login
        AccountInfo account = new AccountInfo();
        account.setId("1024");
        account.setNickname("小红");
        account.setPassword("secret");
        // Both sides are set: the application's in-memory account, and the JSON copy that
        // parseAccount reads back.
        ZinTaoApplication.setAccount(account);
        LoginStoreHelper.storeAccount(context, new Gson().toJson(account));
        LoginStoreHelper.saveAutho_code(context, "abc");

        AccountInfo stored = LoginStoreHelper.parseAccount(context);
        assertEquals("1024", stored.getId());
        assertEquals("小红", stored.getNickname());
        // The stored JSON keeps every field Gson wrote, the password included.
        assertEquals("secret", stored.getPassword());
        assertEquals("abc", LoginStoreHelper.getAutho_code(context));
        assertTrue(ZinTaoApplication.isLogin());
        assertEquals("1024", ZinTaoApplication.getUserId_2());
        assertEquals("小红", ZinTaoApplication.getNickName());

        // as ProfileSettingActivity does after the server confirms the logout
        LoginStoreHelper.deleteAccount(context);
        LoginStoreHelper.saveAutho_code(context, "");
        ZinTaoApplication.setAccount(null);
        assertNull(LoginStoreHelper.parseAccount(context));
        assertEquals("", LoginStoreHelper.getAutho_code(context));
        assertFalse(ZinTaoApplication.isLogin());

        // parseAccount returns null for malformed JSON rather than throwing.
        LoginStoreHelper.storeAccount(context, "{not json");
        assertNull(LoginStoreHelper.parseAccount(context));
    }
}
