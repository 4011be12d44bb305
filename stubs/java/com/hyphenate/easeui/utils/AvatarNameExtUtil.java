/*
 * Stand-in for the app's EaseUI AvatarNameExtUtil: the display name and logo of a conversation,
 * kept in SharedPreferences under the key the caller gives (its user id, "_", the conversation id).
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AvatarNameExtUtil {

    private static final String FILE_NAME = "ease_avatar_name";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveAvatarName(Context context, String key, String name, String logo) {
        prefs(context).edit().putString(key + "_name", name).putString(key + "_logo", logo).apply();
    }

    public static String getName(Context context, String key) {
        return prefs(context).getString(key + "_name", null);
    }
}
