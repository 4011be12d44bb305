/*
 * Stand-in for the app's EaseUI EaseFileUtils: the external storage folder where images are saved.
 */
package com.hyphenate.easeui.utils;

import android.os.Environment;

public class EaseFileUtils {

    public static String getSdcardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
