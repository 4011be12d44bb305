/*
 * Sends the search screen's requests through HttpRequestManager as POSTs to paths under
 * ServerConfig.NEW_BASE_URL, and each reply is parsed into the callback's bean class. Every method
 * builds an anonymous BaseHttpParams whose addOtherParams override puts the request-specific
 * fields, reading the final arguments it captures. Each request carries a tag string, and the
 * clear methods cancel by passing the same string back, so a tag and its clear method must be
 * renamed together.
 */
package com.brinofen.app.manager.cargo;

import android.content.Context;

import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.cargo.search.CargoSearchResultListInfo;
import com.brinofen.app.bean.cargo.search.CargoSearchStoresInfo;
import com.brinofen.app.bean.cargo.search.SearchRootBean;
import com.brinofen.app.help.SystemUtils;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 描述：搜索管理
 */
public class CargoSearchManager {

	/**
	 * Both paged search requests send this as the page_size field; unlike the page number, it
	 * cannot be set per call.
	 */
	public static final int  PAGE_SIZE = 10 ;
	/**
	 * Value for the first page in the one-based page field that the paged searches send.
	 */
	public static final int FIRST_PAGE = 1 ;
	
	/**
	 * The did argument goes out unchanged under the key did, and the tag loadCargoHotSearch is
	 * what clearLoadCargoHotSearchTask cancels.
	 */
	public static void loadCargoHotSearch(Context context,final String did, GsonHttpRequestProxy.IHttpResponseCallback<SearchRootBean> callBack){
		BaseHttpParams params = new BaseHttpParams(context) {
			
			@Override
			public void addOtherParams(Map<String, String> params) {
				params.put("did", did);	
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, "loadCargoHotSearch", ServerConfig.NEW_BASE_URL + "/Search/Search/get_hot_history", SearchRootBean.class, params, callBack);
	}
	
	/**
	 * The int page is turned into text with String.valueOf, so page 2 goes out as "2" beside
	 * page_size "10"; searchType is sent under keyword_source_type.
	 */
	public static void loadCargoSearchResultDatasByPage(Context context,final int page,final String keyword,final String searchType, GsonHttpRequestProxy.IHttpResponseCallback<CargoSearchResultListInfo> callBack){
		BaseHttpParams params = new BaseHttpParams(context) {
			
			@Override
			public void addOtherParams(Map<String, String> params) {
				params.put("keyword", keyword);
				params.put("page", String.valueOf(page));
				params.put("page_size", String.valueOf(PAGE_SIZE));
				params.put("keyword_source_type", searchType);
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, "loadCargoSearchResultDatasByPage", ServerConfig.NEW_BASE_URL + "/Search/Search/search_goods", CargoSearchResultListInfo.class, params, callBack);
	}
	
	/**
	 * Unlike the other methods, the did field here is not taken from an argument: it comes from
	 * SystemUtils.getDeviceId() when addOtherParams runs.
	 */
	public static void loadCargoSearchStores(Context context,final int page,final String keyword, final String searchType,GsonHttpRequestProxy.IHttpResponseCallback<CargoSearchStoresInfo> callBack){
		BaseHttpParams params = new BaseHttpParams(context) {
			
			@Override
			public void addOtherParams(Map<String, String> params) {
				params.put("keyword", keyword);
				params.put("page", String.valueOf(page));
				params.put("page_size", String.valueOf(PAGE_SIZE));
				params.put("did", SystemUtils.getDeviceId());
				params.put("keyword_source_type", searchType);
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, "loadCargoSearchStores", ServerConfig.NEW_BASE_URL + "/Search/search/search_store", CargoSearchStoresInfo.class, params, callBack);
	}
	
	//删除搜索历史记录
	public static void deleteHistoryById(Context context,final String did, GsonHttpRequestProxy.IHttpResponseCallback<BaseBean> callBack){
		// Sends the given did under the key did, the same key the hot-search load uses, and parses
		// the reply only as BaseBean.
		BaseHttpParams params = new BaseHttpParams(context) {
			
			@Override
			public void addOtherParams(Map<String, String> params) {
				params.put("did", did);	
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, "deleteHistoryById", ServerConfig.NEW_BASE_URL + "/Search/Search/del_history_byid", BaseBean.class, params, callBack);
	}
	
	/**
	 * Cancels by the same tag string that loadCargoHotSearch passes, so the two must match
	 * exactly.
	 */
	public static void clearLoadCargoHotSearchTask(){
		HttpRequestManager.cancelHttpRequestByTag("loadCargoHotSearch");
	}
	
	public static void clearLoadCargoSearchResultTask(){
		HttpRequestManager.cancelHttpRequestByTag("loadCargoSearchResultDatasByPage");
	}
	
	public static void clearLoadHistoryByIdTask(){
		HttpRequestManager.cancelHttpRequestByTag("deleteHistoryById");
	}

}
