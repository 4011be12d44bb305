/*
 * Asks whether a third-party account is already registered. loadIsBind posts open_id and type to
 * check_third_reg on the new base URL and parses the reply into AcctountBindInfo. cancelTask
 * cancels by the "loadIsBind" tag the request is launched with.
 */
package com.brinofen.app.manager.account;

import android.content.Context;

import com.brinofen.app.bean.account.AcctountBindInfo;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 是否绑定
 */

public class AccountIsBindManager {
    /**
     * 是否绑定
     * 
     * @param context
     * @param open_id
     * @param type
     * @param responseCallback
     */
    public static void loadIsBind(Context context, final String open_id, final String type,
            GsonHttpRequestProxy.IHttpResponseCallback<AcctountBindInfo> responseCallback) {

        BaseHttpParams params = new BaseHttpParams(context) {

            @Override
            public void addOtherParams(Map<String, String> params) {
                // open_id and type are sent unchanged; type arrives as a string, so the caller
                // formats it.
                params.put("open_id", open_id);
                params.put("type", type);
            }
        };
        HttpRequestManager.luanchPostHttpRequest(context, "loadIsBind", ServerConfig.NEW_BASE_URL
                + "/App/Member/check_third_reg", AcctountBindInfo.class, params, responseCallback);
    }
    
    
    /**
     * 取消获取是是否绑定
     */
    public static void cancelTask() {
        // Shares the "loadIsBind" tag with loadIsBind; renaming one without the other breaks
        // cancellation.
        HttpRequestManager.cancelHttpRequestByTag("loadIsBind");
    }
}
