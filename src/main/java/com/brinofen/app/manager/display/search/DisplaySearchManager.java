/*
 * Runs a paged keyword search and lets the caller cancel it through cancerRequestTask, which
 * targets the same getDisplaySearchResult tag. Each request carries the keyword, the page, the
 * fixed page size, a device id and the caller's search source type.
 */
package com.brinofen.app.manager.display.search;

import android.content.Context;

import com.brinofen.app.bean.display.search.DisplaySearchResultData;
import com.brinofen.app.help.SystemUtils;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy.IHttpResponseCallback;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

public class DisplaySearchManager {

	public static final int PAGE_SIZE = 10;
	public static final int FIRST_PAGE = 1;
	
	public static void getDisplaySearchResult(Context context, final String keyword,
			final int page,final String searchType, IHttpResponseCallback<DisplaySearchResultData> callback) {
		BaseHttpParams httpParams = new BaseHttpParams(context) {
			@Override
			public void addOtherParams(Map<String, String> params) {
				params.put("keyword", keyword);
				params.put("page", String.valueOf(page));
				params.put("page_size", String.valueOf(PAGE_SIZE));
				// The device id is read inside addOtherParams, so it is obtained whenever the
				// parameter builder fills the map rather than captured as an argument of
				// getDisplaySearchResult.
				params.put("did", SystemUtils.getDeviceId());
				params.put("keyword_source_type", searchType);
			}
		};
		
		final String tag = "getDisplaySearchResult";
		final String url = ServerConfig.NEW_BASE_URL + "/Search/Search/search";
		HttpRequestManager.luanchPostHttpRequest(
				context, 
				tag, 
				url, 
				DisplaySearchResultData.class, 
				httpParams, 
				callback);
	}

	/**
	 * Cancels searches launched under the getDisplaySearchResult tag.
	 */
	public static void cancerRequestTask() {
		final String tag = "getDisplaySearchResult";
		HttpRequestManager.cancelHttpRequestByTag(tag);
	}
}
