/*
 * Stand-in for the app's EaseUI ScreenUtils: the screen's width and height in pixels.
 */
package com.hyphenate.easeui.widget.edittext;

import android.content.Context;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
