/*
 * Stand-in for the Hyphenate SDK's PathUtil: the folder where chat images (such as video
 * thumbnails) are written, under the temp dir (the app's cache dir on a device).
 */
package com.hyphenate.util;

import java.io.File;

public class PathUtil {

    private static final PathUtil INSTANCE = new PathUtil();

    public static PathUtil getInstance() {
        return INSTANCE;
    }

    public File getImagePath() {
        File dir = new File(System.getProperty("java.io.tmpdir"), "hyphenate/image");
        dir.mkdirs();
        return dir;
    }
}
