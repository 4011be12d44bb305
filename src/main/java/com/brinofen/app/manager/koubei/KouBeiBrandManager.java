/*
 * Sends the brand page's two paged POST requests, one for a single brand's products and one for
 * the list of all brands, and has a cancel method for each. The fields come from addOtherParams in
 * an anonymous BaseHttpParams, and the URL is ServerConfig.NEW_BASE_URL plus a path. The tag
 * string passed to luanchPostHttpRequest is the one the matching clear method cancels.
 */
package com.brinofen.app.manager.koubei;

import android.content.Context;

import com.brinofen.app.bean.koubei.brand.AllBrandRecommendListInfo;
import com.brinofen.app.bean.koubei.brand.BrandGoodsListInfo;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 口袋广场品牌页面网络Manager
 */
public class KouBeiBrandManager {

    /**
     * PAGE_SIZE is sent only by loadSaleBrand; loadAllBrandDatas uses its own page size.
     */
    public  static final int FIRST_PAGE = 1;
    public  static final int PAGE_SIZE  = 20;   //page size

    /**
     * 口袋广场-品牌-品牌详情——重点推荐
     * @param context 上下文
     * @param mBrandId 品牌的ID
     * @param page 请求的是那一页
     * @param callback 请求网络回来的数据
     */
    public static void loadSaleBrand(final Context context, final String mBrandId, final int page, GsonHttpRequestProxy.IHttpResponseCallback<BrandGoodsListInfo> callback){
        // Uses the same endpoint, fields and tag as KouBeiBrandGoodManager.loadSaleBrand: page 2
        // sends page=2 and page_size=20.
        BaseHttpParams httpParams = new BaseHttpParams(context) {
            @Override
            public void addOtherParams(Map<String, String> params) {
                params.put("brand_id", mBrandId);
                params.put("page", String.valueOf(page));
                params.put("page_size", String.valueOf(PAGE_SIZE));
            }
        };

        HttpRequestManager.luanchPostHttpRequest(context, "loadSaleBrand", ServerConfig.NEW_BASE_URL + "/Brand/Master/brand_product", BrandGoodsListInfo.class, httpParams, callback);
    }

    /**
     * 口袋广场-品牌-所有品牌列表
     * @param context 上下文
     * @param page 请求的是那一页
     * @param callback 请求网络回来的数据
     */
    public static void loadAllBrandDatas(final Context context, final int page, GsonHttpRequestProxy.IHttpResponseCallback<AllBrandRecommendListInfo> callback){
        BaseHttpParams httpParams = new BaseHttpParams(context) {
            @Override
            public void addOtherParams(Map<String, String> params) {
                params.put("page", String.valueOf(page));
                // The brand list uses 48 per page, whatever PAGE_SIZE is: page 1 sends page=1 and
                // page_size=48.
                params.put("page_size", String.valueOf(48));
            }
        };

        HttpRequestManager.luanchPostHttpRequest(context, "loadAllBrandDatas", ServerConfig.NEW_BASE_URL + "/Brand/Master/allbrand", AllBrandRecommendListInfo.class, httpParams, callback);
    }

    /**
     * 清除 所有品牌数据中得请求
     */
    public static void clearLoadAllBrandDatas() {
        HttpRequestManager.cancelHttpRequestByTag("loadAllBrandDatas");
    }

    /**
     * 清除 口袋广场品牌页面销售品牌的网络请求
     */
    public static void clearLoadSaleBrandTask() {
        // KouBeiBrandGoodManager uses this same tag, so requests sent through either class's
        // loadSaleBrand carry it.
        HttpRequestManager.cancelHttpRequestByTag("loadSaleBrand");
    }

}
