/*
 * Fetches coupons for a store in two contexts, the store page and the cart. Each load method posts
 * store_id and user_id to its own coupon endpoint and parses the reply into ShopCouponBaseBean.
 * Each load method has a matching cancel method that cancels by the same tag string it launched
 * with.
 */
package com.brinofen.app.manager.koubei.shop;

import android.content.Context;
import android.text.TextUtils;

import com.brinofen.app.bean.koubei.shop.ShopCouponBaseBean;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy.IHttpResponseCallback;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 获取店铺优惠券接口
 *
 */
public class ShopCouponManager {

    /**
     * 获取店铺优惠券接口
     *
     */
    public static void loadShopCoupon(Context context, final String store_id, final String userId, IHttpResponseCallback<ShopCouponBaseBean> callback) {
        BaseHttpParams params = new BaseHttpParams(context) {
            @Override
            public void addOtherParams(Map<String, String> params) {
                params.put("store_id", store_id);
                // A null or empty userId is sent as "0", so a caller without a user id can pass
                // null; any non-empty id such as "105" is sent unchanged.
                if (TextUtils.isEmpty(userId)) {
                    params.put("user_id", "0");
                }else{
                    params.put("user_id", userId);
                }
            }
        };
        HttpRequestManager.luanchPostHttpRequest(context, "loadShopCoupon", ServerConfig.NEW_BASE_URL + "/Market/Coupon/get_store_recommend_coupon", ShopCouponBaseBean.class, params, callback);

    }

    /**
     * 取消网络请求方法
     * 
     */
    public static void cancelTask() {
        HttpRequestManager.cancelHttpRequestByTag("loadShopCoupon");
    }
    /**
     * 获取购物车优惠券接口
     *
     */
    public static void loadCartCoupon(Context context, final String store_id, final String userId, IHttpResponseCallback<ShopCouponBaseBean> callback) {
        BaseHttpParams params = new BaseHttpParams(context) {
            @Override
            public void addOtherParams(Map<String, String> params) {
                params.put("store_id", store_id);
                // Same user_id rule as loadShopCoupon; only the URL and the tag differ, which
                // keeps cancelTask and cancelTaskCart independent.
                if (TextUtils.isEmpty(userId)) {
                    params.put("user_id", "0");
                }else{
                    params.put("user_id", userId);
                }
            }
        };
        HttpRequestManager.luanchPostHttpRequest(context, "loadCartCoupon", ServerConfig.NEW_BASE_URL + "/Market/UserCoupon/viable_draw_coupon", ShopCouponBaseBean.class, params, callback);

    }

    /**
     * Cancels only the cart coupon request; the store coupon request needs cancelTask.
     */
    public static void cancelTaskCart() {
        HttpRequestManager.cancelHttpRequestByTag("loadCartCoupon");
    }
}
