/*
 * Requests a store's category tree with a single store_id field, posting to the get_store_cate
 * endpoint and parsing the reply into ShopClassifyBaseInfo. cancelTask cancels by the
 * "loadClassifyData" tag that loadClassifyData launches with, so the two strings must stay equal.
 */
package com.brinofen.app.manager.koubei.shop;

import android.content.Context;

import com.brinofen.app.bean.koubei.shop.ShopClassifyBaseInfo;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy.IHttpResponseCallback;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 口碑Ui分类接口
 *
 */
public class KouBeiShopClassifyManager {

    /**
     * 获取口碑UI一级二级三级分类数据
     *
     */
    public static void loadClassifyData(Context context, final String storeId, IHttpResponseCallback<ShopClassifyBaseInfo> callback) {
        BaseHttpParams params = new BaseHttpParams(context) {
            @Override
            public void addOtherParams(Map<String, String> params) {
                // store_id is put even when null or empty; no other field is added here.
                params.put("store_id", storeId);
            }
        };
        HttpRequestManager.luanchPostHttpRequest(context, "loadClassifyData", ServerConfig.NEW_BASE_URL + "/Search/Goods/get_store_cate", ShopClassifyBaseInfo.class, params, callback);

    }

    public static void cancelTask() {
        HttpRequestManager.cancelHttpRequestByTag("loadClassifyData");
    }
}
