/*
 * Stand-in for the Umeng share SDK's Log helper: writes to android.util.Log.
 */
package com.umeng.socialize.utils;

public class Log {

    public static void e(String tag, String message) {
        android.util.Log.e(tag, message);
    }
}
