/*
 * Stand-in for the app's EaseUI status-bar helper StatusUtils: dark or light status-bar icons
 * (Android 6.0 and later).
 */
package com.hyphenate.easeui.StatusBar;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class StatusUtils {

    public static void setStatusBarDarkFont(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
