/*
 * Stand-in for the old Umeng share SDK's UMSsoHandler: a platform's single-sign-on handler. No
 * platform app is on this device, so adding it changes nothing and no result comes back.
 */
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class UMSsoHandler {

    public void addToSocialSDK() {
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
