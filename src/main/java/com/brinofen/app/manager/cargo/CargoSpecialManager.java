/*
 * Loads sale listings: two paged lists that differ only in endpoint and tag, and one request with
 * no paging. Each method fills an anonymous BaseHttpParams through addOtherParams and posts it via
 * HttpRequestManager under a tag. The three clear methods cancel by those same tag strings.
 */
package com.brinofen.app.manager.cargo;

import android.content.Context;

import com.brinofen.app.bean.cargo.special.CargoSpecialAllListInfo;
import com.brinofen.app.bean.cargo.special.SpecialListInfo;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 描述：特卖
 */
public class CargoSpecialManager {

	/**
	 * Twenty items per page here, twice the search page size; both paged loaders send it as
	 * page_size.
	 */
	public static final int PAGE_SIZE = 20 ; //特卖每页数据
	public static final int FIRST_PAGE = 1;
	
	/**
	 * The id argument is sent under the key type, not id, so page 3 goes out as page "3" with
	 * page_size "20".
	 */
	public static void loadSpecialDatasByPage(Context context, final int page,final String id,GsonHttpRequestProxy.IHttpResponseCallback<SpecialListInfo> callBack){
		BaseHttpParams params = new BaseHttpParams(context) {
			
			@Override
			public void addOtherParams(Map<String, String> params) {
			    params.put("type", id);
				params.put("page", String.valueOf(page));
				params.put("page_size", String.valueOf(PAGE_SIZE));
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, "loadSpecialDatasByPage", ServerConfig.NEW_BASE_URL + "/Shop/Groupon/specialGoodsList", SpecialListInfo.class, params, callBack);
	}
	
	/**
	 * Sends the same fields as loadSpecialDatasByPage but posts to a different path under its own
	 * tag, so each request can be cancelled on its own.
	 */
	public static void loadOnlySaleDatasByPage(Context context,final int page,final String id,GsonHttpRequestProxy.IHttpResponseCallback<SpecialListInfo> callBack){
		BaseHttpParams params = new BaseHttpParams(context) {
			
			@Override
			public void addOtherParams(Map<String, String> params) {
			    params.put("type", id);
				params.put("page", String.valueOf(page));
				params.put("page_size", String.valueOf(PAGE_SIZE));
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, "loadOnlySaleDatasByPage", ServerConfig.NEW_BASE_URL + "/Shop/Groupon/onlySpecialGrouponGoodsList", SpecialListInfo.class, params, callBack);
	}
	
	/**
	 * The override adds nothing, so the body holds only what BaseHttpParams supplies by itself.
	 */
	public static void loadSpecialAllDatas(Context context,GsonHttpRequestProxy.IHttpResponseCallback<CargoSpecialAllListInfo> callBack){
		BaseHttpParams params = new BaseHttpParams(context) {
			
			@Override
			public void addOtherParams(Map<String, String> params) {
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, "loadSpecialAllDatas", ServerConfig.NEW_BASE_URL + "/App/GrouponSpecial/get_all_speecial_img", CargoSpecialAllListInfo.class, params, callBack);
	}
	
	/**
	 * Matches the tag string passed in loadSpecialAllDatas; change both together.
	 */
	public static void clearSpecialAllDatasTask(){
		HttpRequestManager. cancelHttpRequestByTag("loadSpecialAllDatas");
	}
	
	public static void clearSpecialDatasByPageTask(){
		HttpRequestManager.cancelHttpRequestByTag("loadSpecialDatasByPage");
	}
	
	public static void clearLoadOnlySaleDatasByPageTask(){
		HttpRequestManager.cancelHttpRequestByTag("loadOnlySaleDatasByPage");
	}
	
}
