/*
 * Claims the new-registration red packet for a user by posting user_id to the coupon endpoint on
 * the new base URL, with the reply parsed as BaseBean. cancelTask cancels it through the shared
 * "loadMark" tag.
 */
package com.brinofen.app.manager.account;

import android.content.Context;

import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/***
 * 领取红包
 */
public class NewAccountMart { 
	

    public static void loadMark(Context context,final String user_id,
            GsonHttpRequestProxy.IHttpResponseCallback<BaseBean> responseCallback) {
        BaseHttpParams params = new BaseHttpParams(context) {

            @Override
            public void addOtherParams(Map<String, String> params) {
                params.put("user_id", user_id);
            }
        };
        // The "loadMark" tag here must match the string in cancelTask.
        HttpRequestManager.luanchPostHttpRequest(context,  "loadMark",
                ServerConfig.NEW_BASE_URL + "/Market/Coupon/draw_register_hongbao", BaseBean.class,
                params, responseCallback);
    }
    
    /**
     * Cancels by tag, so it applies to any request launched as "loadMark".
     */
    public static void  cancelTask(){
        HttpRequestManager.cancelHttpRequestByTag("loadMark");
    }



}
