/*
 * Stand-in for the Umeng share SDK's UMImage: the image of a share (a URL, a file or a
 * resource); it is only kept, as nothing is shared here.
 */
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMImage implements UMediaObject {

    private final Object source;

    public UMImage(Context context, String url) {
        this.source = url;
    }

    public UMImage(Context context, File file) {
        this.source = file;
    }

    public UMImage(Context context, int resId) {
        this.source = resId;
    }

    @Override
    public String toString() {
        return "UMImage[" + source + "]";
    }
}
