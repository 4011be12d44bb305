/*
 * Posts a paged request for the store list, with the page, page size and type all chosen by the
 * caller. The reply is parsed into BestShopInfo, and the request is cancelled by the tag
 * "loadBestShop".
 */
package com.brinofen.app.manager.find;

import android.content.Context;

import com.brinofen.app.bean.koubei.find.BestShopInfo;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 必买商家主界面数据请求
 *
 */
public class FindBestShopManager {
	
	
	public static int PAGE_SIZE = 10; // 分页加载，每次加载10条数据
	public static String TYPE = "1";
	public static String  ALLTYPE = "2";
	public static void loadBestShop(Context context, final int page,final int page_size,final String type, 
			GsonHttpRequestProxy.IHttpResponseCallback<BestShopInfo> callback) {
		
		//创建一个参数器
		BaseHttpParams httpParams = new BaseHttpParams(context) {
			
			@Override
			public void addOtherParams(Map<String, String> params) {	
				
				params.put("page",String.valueOf(page));
				// The page-size key here is "pagesize" with no underscore, unlike the page_size
				// key the other requests send, so keep this exact spelling when editing. type is
				// put in as given, with no empty check.
				params.put("pagesize",String.valueOf(page_size));
				params.put("type", type);
			}
		};
		
		//创建一个请求任务
		HttpRequestManager.luanchPostHttpRequest(context, 
				"loadBestShop", 
				ServerConfig.NEW_BASE_URL + "/Shop/Store/getTopStoreList", 
				BestShopInfo.class, 
				httpParams, 
				callback);
	}
	
	public static void cancelTask(){
		HttpRequestManager.cancelHttpRequestByTag("loadBestShop");
	}

}
