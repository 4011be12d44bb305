/*
 * Stand-in for the old Umeng share SDK's UMWXHandler (WeChat sign-on and share): does nothing
 * here, as WeChat is not installed.
 */
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {

    private boolean refreshTokenAvailable = true;
    private boolean toCircle;

    public UMWXHandler(Context context, String appId, String appSecret) {
    }

    public void setRefreshTokenAvailable(boolean available) {
        this.refreshTokenAvailable = available;
    }

    public void setToCircle(boolean toCircle) {
        this.toCircle = toCircle;
    }
}
