/*
 * Loads the images for the shop's banner carousel with a POST that adds no request-specific
 * fields. Callers can cancel that request by its "loadBanner" tag.
 */
package com.brinofen.app.manager.cargo;

import android.content.Context;

import com.brinofen.app.bean.cargo.banner.CargoBannerBaseBean;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy.IHttpResponseCallback;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

public class CargoBannerManager {

    /**
     *  获取格子铺banner栏图片
     * @param context
     * @param iHttpResponseCallback
     */
    public static void loadBanner(Context context, IHttpResponseCallback<CargoBannerBaseBean> iHttpResponseCallback){
        BaseHttpParams baseHttpParams = new BaseHttpParams(context) {

            // Adds nothing, so this method contributes no fields to the carousel request.
            @Override
            public void addOtherParams(Map<String, String> paramsMap) {

            }
        };

        HttpRequestManager.luanchPostHttpRequest(context, "loadBanner", ServerConfig.NEW_BASE_URL + "/Apistore/Cms/pointe_carousel", CargoBannerBaseBean.class,
                baseHttpParams, iHttpResponseCallback);

    }


    public static void cancelTask(){
        // Uses the same tag as loadBanner; if the strings differ, this cancel no longer matches
        // the request.
        HttpRequestManager.cancelHttpRequestByTag("loadBanner");
    }


}
