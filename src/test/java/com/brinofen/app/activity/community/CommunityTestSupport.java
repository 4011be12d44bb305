package com.brinofen.app.activity.community;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.account.AccountInfo;
import com.brinofen.app.help.DoubleClickUtils;
import com.brinofen.app.testutil.ShopServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Small helpers shared by the community tests: start a screen, log in, look for shown text. */
public final class CommunityTestSupport {

    private CommunityTestSupport() {
    }

    /** The user the server documents call 小桃 (author of share 101). */
    public static void logIn(String userId) {
        AccountInfo account = new AccountInfo();
        account.setId(userId);
        account.setNickname("小桃");
        ZinTaoApplication.setAccount(account);
    }

    public static void logOut() {
        ZinTaoApplication.setAccount(null);
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        return c.get();
    }

    public static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** Starts the screen the app started last from {@code from} (with the intent it put). */
    public static Activity follow(Activity from) {
        Intent next = org.robolectric.Shadows.shadowOf(from).getNextStartedActivity();
        return next == null ? null : startByIntent(next);
    }

    @SuppressWarnings("unchecked")
    public static Activity startByIntent(Intent next) {
        try {
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(c, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The nearest ancestor of v of the given class (the clickable row around a label). */
    public static <V extends View> V ancestor(View v, Class<V> type) {
        ViewParent p = v.getParent();
        while (p != null && !type.isInstance(p)) {
            p = p.getParent();
        }
        return type.cast(p);
    }

    /** Forgets the last click of DoubleClickUtils (a static clock shared by every screen and test). */
    public static void forgetLastClick() {
        try {
            java.lang.reflect.Field f = DoubleClickUtils.class.getDeclaredField("sLastClickTime");
            f.setAccessible(true);
            f.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** True when a shown TextView under root has text containing s. */
    public static boolean shows(View root, String s) {
        return find(root, s) != null;
    }

    public static boolean showsWhenLoaded(Activity a, String s) {
        return ShopServer.idleUntil(() -> shows(a.getWindow().getDecorView(), s));
    }

    public static TextView find(View v, String s) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText() != null && ((TextView) v).getText().toString().contains(s)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = find(g.getChildAt(i), s);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
