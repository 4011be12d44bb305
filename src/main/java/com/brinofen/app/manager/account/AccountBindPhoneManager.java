/*
 * Sends a phone-binding request for a user. bindPhone posts user_id, phone, password and
 * verification code to the member bind_phone endpoint on the new base URL and returns the reply as
 * a BaseBean. cancelTask cancels it by the same "bindPhone" tag used at launch.
 */
package com.brinofen.app.manager.account;

import android.content.Context;

import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 绑定手机号
 */

public class AccountBindPhoneManager {

    /**
     * 绑定手机号
     * 
     * @param context
     * @param user_id
     * @param phone
     * @param pwd
     * @param code
     * @param callback
     */
    public static void bindPhone(Context context,final String user_id,final String phone,final String pwd ,final String code,
            GsonHttpRequestProxy.IHttpResponseCallback<BaseBean> callback) {
        BaseHttpParams params = new BaseHttpParams(context) {

            @Override
            public void addOtherParams(Map<String, String> params) {
                // All four captured values are put as given, with no checks here, so validating
                // phone, password and code rests with the caller.
                params.put("user_id", user_id);
                params.put("phone", phone);
                params.put("pwd", pwd);
                params.put("code", code);
            }
        };
        HttpRequestManager.luanchPostHttpRequest(context, "bindPhone", ServerConfig.NEW_BASE_URL
                + "/App/Member/bind_phone", BaseBean.class, params, callback);
    }
    
    
    /**
     * 取消加载绑定手机号
     */
    public static void cancelTask() {
        // The tag string must match the one passed in bindPhone, or this cancel won't reach that
        // request.
        HttpRequestManager.cancelHttpRequestByTag("bindPhone");
    }
}
