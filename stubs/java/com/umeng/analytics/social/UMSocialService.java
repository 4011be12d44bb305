/*
 * Stand-in for the share service type of Umeng analytics' social package (the type of the share
 * activities' mUmSocialService field): nothing opens; every post ends as cancelled.
 */
package com.umeng.analytics.social;

import android.content.Context;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMediaObject;

public class UMSocialService {

    private UMediaObject shareMedia;

    public void setShareMedia(UMediaObject media) {
        this.shareMedia = media;
    }

    public void postShare(Context context, SHARE_MEDIA platform, UMShareListener listener) {
        if (listener != null) {
            listener.onStart(platform);
            listener.onCancel(platform);
        }
    }
}
