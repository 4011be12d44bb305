/*
 * Stand-in for the app's EaseUI EaseCommonUtils: whether external storage is mounted, and the
 * re-reading of the message notice settings.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.os.Environment;

public class EaseCommonUtils {

    public static boolean isExitsSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * The in-memory chat client receives no message from a peer, so there is no notice whose
     * sound or vibration these settings could change; the caller has stored them already.
     */
    public static void setMessageProvider(Context context) {
    }
}
