/*
 * Stand-in for the app's EaseUI status-bar helper AlexStatusBarUtils: paints the window's status
 * bar in a colour (Android 5.0 and later).
 */
package com.hyphenate.easeui.StatusBar;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

public class AlexStatusBarUtils {

    public static void setStatusColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
