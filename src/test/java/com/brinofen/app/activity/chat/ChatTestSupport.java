package com.brinofen.app.activity.chat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.account.AccountInfo;
import com.brinofen.app.testutil.ShopServer;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Log-in and look-up helpers of the chat, message and group-buy tests. */
public final class ChatTestSupport {

    private ChatTestSupport() {
    }

    /** Logs user 1024 (小红) in, as the login screens do. */
    public static void logIn() {
        AccountInfo account = new AccountInfo();
        account.setId("1024");
        account.setNickname("小红");
        ZinTaoApplication.setAccount(account);
    }

    /** Starts type with intent through create, start, resume and visible. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Idles until the activity shows text (up to 10 s). */
    public static boolean shows(Activity activity, String text) {
        return ShopServer.idleUntil(() -> texts(root(activity)).contains(text));
    }

    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The texts shown under view: visible TextViews (not edit fields) of any depth. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<String>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && !(view instanceof EditText)) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The first view of type under view, with the given text if text is not null. */
    public static <T extends View> T first(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
