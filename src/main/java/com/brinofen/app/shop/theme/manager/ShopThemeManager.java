/*
 * Builds and sends the paged POST request for a theme's goods. The tag label it launches with is
 * the one cancelTask uses later to cancel requests. PAGE_SIZE is both sent to the server and used
 * by callers to decide whether another page exists.
 */
package com.brinofen.app.shop.theme.manager;

import android.content.Context;

import com.brinofen.app.bean.koubei.shop.ShopClassifyTitleDataInfo;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 店铺主题推荐: 主题下的商品列表(店铺首页主题栏目的"查看全部").
 */
public class ShopThemeManager {

	/**
	 * The page_size sent with each request. Callers treat a reply with fewer items than this as
	 * the last page.
	 */
	public static final int PAGE_SIZE = 10;

	/**
	 * Pages are numbered from 1.
	 */
	public static final int FIRST_PAGE = 1;

	/**
	 * One tag is shared by every theme-goods request, so cancelTask cancels them by this single
	 * label.
	 */
	private static final String LABEL_LOAD_THEME_GOODS = "loadThemeGoods";

	/**获取主题下的商品**/
	public static void loadThemeGoods(Context context, final String themeId, final int page,
			GsonHttpRequestProxy.IHttpResponseCallback<ShopClassifyTitleDataInfo> callback) {
		BaseHttpParams params = new BaseHttpParams(context) {
			@Override
			public void addOtherParams(Map<String, String> params) {
				params.put("tid", themeId);
				params.put("page", String.valueOf(page));
				params.put("page_size", String.valueOf(PAGE_SIZE));
			}
		};
		// POSTs to the theme-goods path under NEW_BASE_URL and gives ShopClassifyTitleDataInfo as
		// the response type for the callback.
		HttpRequestManager.luanchPostHttpRequest(context, LABEL_LOAD_THEME_GOODS, ServerConfig.NEW_BASE_URL + "/Shop/Theme/getThemeGoods", ShopClassifyTitleDataInfo.class, params, callback);
	}

	public static void cancelTask() {
		HttpRequestManager.cancelHttpRequestByTag(LABEL_LOAD_THEME_GOODS);
	}
}
