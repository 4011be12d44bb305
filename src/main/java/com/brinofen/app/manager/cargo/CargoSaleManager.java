/*
 * Loads one page of a group-buy's detail list by id, always asking for PAGE_SIZE items, and
 * cancels that request by its tag.
 */
package com.brinofen.app.manager.cargo;

import android.content.Context;

import com.brinofen.app.bean.cargo.sale.SaleListInfo;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy.IHttpResponseCallback;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 抢购详情
 *
 */
public class CargoSaleManager {

	public static final int FIRST_PAGE=1;
	public static final int PAGE_SIZE=20;

	/**
	 * 获取抢购列表
	 * 
	 * @param iHttpResponseCallback
	 */
	public static void loadSaleDatasByPage(Context context, final int page, final String id, IHttpResponseCallback<SaleListInfo> iHttpResponseCallback) {

		BaseHttpParams baseHttpParams = new BaseHttpParams(context) {

			@Override
			public void addOtherParams(Map<String, String> paramsMap) {
				paramsMap.put("id", id);
				// The page is sent as given with no lower bound. For example, page 3 goes out as
				// "3" with page_size "20", and FIRST_PAGE is never checked against it.
				paramsMap.put("page", String.valueOf(page));
				paramsMap.put("page_size", String.valueOf(PAGE_SIZE));
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, "loadSaleDatasByPage", ServerConfig.NEW_BASE_URL + "/Shop/Groupon/detail",
				SaleListInfo.class, baseHttpParams, iHttpResponseCallback);
	}

	
	public static void clearLoadSaleDatasByPageTask() {
		// Must match the tag used when loadSaleDatasByPage launches its request.
		HttpRequestManager.cancelHttpRequestByTag("loadSaleDatasByPage");
	}
}
