/*
 * Launches POST requests for a store's sale page: recommended home goods, the paged special-offer
 * list, the store's promotion list and the store detail. Each method wraps its fields in an
 * anonymous BaseHttpParams and passes a tag, URL, response class and callback to
 * HttpRequestManager. clearKouBeiSaleTask cancels by the four tags these methods use, so the
 * strings in both places must match.
 */
package com.brinofen.app.manager.koubei.shop;

import android.content.Context;

import com.brinofen.app.bean.koubei.shop.ShopAllGoodsListInfo;
import com.brinofen.app.bean.koubei.shop.ShopClassifyTitleDataInfo;
import com.brinofen.app.bean.koubei.shop.ShopPromotionListInfo;
import com.brinofen.app.bean.koubei.shop.ShopSaleListInfo;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy.IHttpResponseCallback;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.http.util.HttpRequestProxy;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 打折特卖接口管理类
 *
 */
public class KouBeiShopSaleManager {
	
	/**
	 * Page size sent with the special-offer list, as the string "20".
	 */
	public static final int 	PAGE_SIZE = 20;
	
	public static final int 	FIRST_PAGE = 1;
	
	/**
	 * 获取店铺首页推荐商品
	 */
	public static void loadKouBeiShopRecommend(Context context, final String mStoreId,IHttpResponseCallback<ShopClassifyTitleDataInfo> callback) {
		BaseHttpParams params = new BaseHttpParams(context) {
            @Override
            public void addOtherParams(Map<String, String> params) {
            	params.put("store_id", mStoreId);
            }
        };
		// The reply is parsed into ShopClassifyTitleDataInfo, the same type that the goods-list
		// and promotion requests in this package use.
		HttpRequestManager.luanchPostHttpRequest(context, "loadKouBeiShopRecommend", ServerConfig.NEW_BASE_URL + "/Shop/Store/getStoreIndexGoods", ShopClassifyTitleDataInfo.class, params, callback);

		
	}
	
	public static void loadKouBeiShopSale(Context context, final String mStoreId,final int page,final String sortBy,IHttpResponseCallback<ShopSaleListInfo> callback) {
		BaseHttpParams params = new BaseHttpParams(context) {
            @Override
            public void addOtherParams(Map<String, String> params) {

            	// Only store_id, page and page_size are sent; for page 2 the request carries page
            	// "2" and page_size "20".
            	params.put("store_id", mStoreId);
            	params.put("page", String.valueOf(page));
            	params.put("page_size", String.valueOf(PAGE_SIZE));
            }
        };
        
        HttpRequestManager.luanchPostHttpRequest(context, "loadKouBeiShopSale", ServerConfig.NEW_BASE_URL + "/Shop/Store/specialGoodsList", ShopSaleListInfo.class, params, callback);

	}
	

	/**
	 * 根据店铺id获取优惠活动列表
	 */
	public static void loadMarketPromotionList(Context context, final String mStoreId,IHttpResponseCallback<ShopPromotionListInfo> callback) {
		BaseHttpParams params = new BaseHttpParams(context) {
            @Override
            public void addOtherParams(Map<String, String> params) {
            	params.put("store_id", mStoreId);
            }
        };
        
		HttpRequestManager.luanchPostHttpRequest(context, "loadMarketPromotionList", ServerConfig.NEW_BASE_URL + "/Market/Promotion/getList", ShopPromotionListInfo.class, params, callback);

	}
	
	/***
	 * 通过id获取详情
	 */
	public static void loadStoregetDetail(Context context, final String mStoreId,final String user_id,IHttpResponseCallback<ShopAllGoodsListInfo> callback) {
		BaseHttpParams params = new BaseHttpParams(context) {
			@Override
			public void addOtherParams(Map<String, String> params) {
				params.put("store_id", mStoreId);
				// user_id is sent as given, without the "0" substitute for a missing user that
				// ShopCouponManager applies.
				params.put("user_id", user_id);
			}
		};

		// Parsed into ShopAllGoodsListInfo, the same type as KouBeiShopAllGoodManager's full goods
		// list.
		HttpRequestManager.luanchPostHttpRequest(context, "loadStoregetDetail", ServerConfig.NEW_BASE_URL + "/Shop/Store/getDetail", ShopAllGoodsListInfo.class, params, callback);

	}
	
	/**
	 * Cancels by all four tags used in this class; a new load method needs its tag added here to
	 * be cleared with the rest.
	 */
	public static void clearKouBeiSaleTask() {
		HttpRequestProxy.cancelHttpRequestByTag("loadKouBeiShopSale");
		HttpRequestProxy.cancelHttpRequestByTag("loadMarketPromotionList");
		HttpRequestProxy.cancelHttpRequestByTag("loadStoregetDetail");
		HttpRequestProxy.cancelHttpRequestByTag("loadKouBeiShopRecommend");
	}
}
