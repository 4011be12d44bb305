/*
 * Requests one brand's shares page by page, and can cancel that request by its tag. loadBrandShare
 * posts brand_id, page and page_size through an anonymous BaseHttpParams to the brand_share path
 * under ServerConfig.NEW_BASE_URL, tagged loadBrandShare.
 */
package com.brinofen.app.manager.koubei;

import android.content.Context;

import com.brinofen.app.bean.koubei.brand.BrandShareListInfo;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.http.util.HttpRequestProxy;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 口袋广场品牌页面分享
 */
public class KoubeiBrandShareManager {
    public  static final int FIRST_PAGE = 1;
    public  static final int PAGE_SIZE  = 20;   //page size
    
    public  static void   loadBrandShare(final Context context, final String mBrandId, final int page, GsonHttpRequestProxy.IHttpResponseCallback<BrandShareListInfo> callback){

        BaseHttpParams httpParams = new BaseHttpParams(context) {
            @Override
            public void addOtherParams(Map<String, String> params) {
                // For example, page 1 sends brand_id as given, page=1, and page_size=20 taken from
                // PAGE_SIZE.
                params.put("brand_id",mBrandId);
                params.put("page",String.valueOf(page));
                params.put("page_size",String.valueOf(PAGE_SIZE));
            }
        };
        HttpRequestManager.luanchPostHttpRequest(context,"loadBrandShare",ServerConfig.NEW_BASE_URL + "/Brand/Master/brand_share",BrandShareListInfo.class,httpParams,callback);
        
    }

    /**
     * 清除 口袋广场品牌页面分享的网络请求
     */
    public static void clearLoadBrandShareTask(){
        // Cancels through HttpRequestProxy, using the tag string loadBrandShare sends with.
        HttpRequestProxy.cancelHttpRequestByTag("loadBrandShare");
    }   
}
