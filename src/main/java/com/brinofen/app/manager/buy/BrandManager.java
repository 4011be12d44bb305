/*
 * Requests the brand list for a user, parses the reply into BrandBaseInfo and lets callers cancel
 * the request by its tag. loadBrandData always sends a user_id and substitutes "0" when the id is
 * null or empty.
 */
package com.brinofen.app.manager.buy;

import android.content.Context;
import android.text.TextUtils;

import com.brinofen.app.bean.buy.brand.BrandBaseInfo;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy.IHttpResponseCallback;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

public class BrandManager {


    public static void loadBrandData(Context context, final String userId, IHttpResponseCallback<BrandBaseInfo> httpResponseCallback)
    {
        BaseHttpParams baseHttpParams = new BaseHttpParams(context)  {

            @Override
            public void addOtherParams(Map<String, String> paramsMap) {
                // TextUtils.isEmpty covers both null and "", so a caller passing either one sends
                // user_id "0".
                if (!TextUtils.isEmpty(userId)){
                    paramsMap.put("user_id", userId);
                }else{
                    paramsMap.put("user_id", "0");
                }
            }
        };
        HttpRequestManager.luanchPostHttpRequest(context, "loadBrandData", ServerConfig.NEW_BASE_URL + "/Brand/Master/get_brands",
                BrandBaseInfo.class, baseHttpParams, httpResponseCallback);
    }

    public static void cancelTask(){
        // Must use the same "loadBrandData" tag as the launch call in loadBrandData.
        HttpRequestManager.cancelHttpRequestByTag("loadBrandData");
    }

}
