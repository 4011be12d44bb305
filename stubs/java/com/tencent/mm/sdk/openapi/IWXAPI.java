/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk.openapi): WeChat is not installed on this
 * device, so no request leaves the app and WeChat pay reports "not supported".
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();

    /** Hands a request (such as a modelpay.PayReq) to WeChat; false: nothing was sent. */
    boolean sendReq(BaseReq req);
}
