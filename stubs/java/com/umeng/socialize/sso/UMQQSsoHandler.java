/*
 * Stand-in for the old Umeng share SDK's UMQQSsoHandler (QQ sign-on): does nothing here.
 */
package com.umeng.socialize.sso;

import android.app.Activity;

public class UMQQSsoHandler extends UMSsoHandler {

    private String targetUrl;

    public UMQQSsoHandler(Activity activity, String appId, String appKey) {
    }

    public void setTargetUrl(String url) {
        this.targetUrl = url;
    }
}
