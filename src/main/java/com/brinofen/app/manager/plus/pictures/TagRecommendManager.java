/*
 * Backs tag search: getBrandTagRecommendByName finds brands by name, and getGoodTagRecommendByName
 * finds goods by short name, optionally narrowed to one brand by bid. Both page with the fixed
 * PAGE_SIZE of 12, starting from FIRST_PAGE. Each runs under its own tag, and clearRequestTask
 * cancels both.
 */
package com.brinofen.app.manager.plus.pictures;

import android.content.Context;
import android.text.TextUtils;

import com.brinofen.app.bean.plus.picture.BrandTagRecommendData;
import com.brinofen.app.bean.plus.picture.GoodTagRecommendData;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 晒单活动中标签模块管理类
 */
public class TagRecommendManager {

	/** 根据品牌名获得品牌标签列表的任务标签 */
	private static final String TAG_GET_BRAND_BY_NAME = "getBrandTagRecommendByName";

	/** 根据品牌id和商品名获得单品标签列表的任务标签 */
	private static final String TAG_GET_GOOD_BY_NAME = "getGoodTagRecommendByName";

	/** 标签列表加载的每页数据展示数 */
	public static final int PAGE_SIZE = 12;

	/** 标签列表加载第一页的页码值 */
	public static final int FIRST_PAGE = 1;

	/**
	 * 函数功能描述：根据名字获得品牌标签列表
	 * 
	 * @param context
	 *            上下文
	 * @param page
	 *            标签列表的页码
	 * @param name
	 *            标签的名字关键字
	 * @param iCallback
	 *            获取列表的回调方法
	 */
	public static void getBrandTagRecommendByName(Context context, final String page,
			final String name, GsonHttpRequestProxy.IHttpResponseCallback<BrandTagRecommendData> iCallback) {
		// page is sent as the caller's string, while page_size always comes from PAGE_SIZE as
		// "12".
		BaseHttpParams baseHttpParams = new BaseHttpParams(context) {

			@Override
			public void addOtherParams(Map<String, String> otherParams) {
				otherParams.put("page", page);
				otherParams.put("page_size", String.valueOf(PAGE_SIZE));
				// name is sent even when null or empty, because no check is made here, unlike bid
				// in the goods search.
				otherParams.put("name", name);
			}
		};

		HttpRequestManager.luanchPostHttpRequest(context, TAG_GET_BRAND_BY_NAME,
				ServerConfig.NEW_BASE_URL + "/Brand/Brand/get_by_name",
				BrandTagRecommendData.class, baseHttpParams, iCallback);
	}

	/**
	 * 函数功能描述：根据品牌id和名获得商品列表
	 * 
	 * @param context
	 *            上下文
	 * @param page
	 *            商品列表的页码
	 * @param name
	 *            商品名称关键字
	 * @param bid
	 *            商品所属品牌的id
	 * @param iCallback
	 *            获取列表的回调方法
	 */
	public static void getGoodTagRecommendByName(Context context, final String page,
			final String name, final String bid,
			GsonHttpRequestProxy.IHttpResponseCallback<GoodTagRecommendData> iCallback) {
		
		BaseHttpParams baseHttpParams = new BaseHttpParams(context) {

			@Override
			public void addOtherParams(Map<String, String> otherParams) {
				otherParams.put("page", page);
				otherParams.put("page_size", String.valueOf(PAGE_SIZE));
				otherParams.put("name", name);
				// bid is added only when non-empty; otherwise the request carries no bid key at
				// all.
				if (!TextUtils.isEmpty(bid)) {
					otherParams.put("bid", bid);
				}
			}
		};

		// Runs under TAG_GET_GOOD_BY_NAME, separate from the brand tag, so each search is tracked
		// under its own tag.
		HttpRequestManager.luanchPostHttpRequest(context, TAG_GET_GOOD_BY_NAME,
				ServerConfig.NEW_BASE_URL + "/Brand/Goods/get_by_short_name",
				GoodTagRecommendData.class, baseHttpParams, iCallback);
	}

	/**
	 * Cancels by both tags, covering the brand and goods searches in one call.
	 */
	public static void clearRequestTask() {
		HttpRequestManager.cancelHttpRequestByTag(TAG_GET_BRAND_BY_NAME);
		HttpRequestManager.cancelHttpRequestByTag(TAG_GET_GOOD_BY_NAME);
	}
}
