/*
 * Loads one page of a store's newest items by POST and parses the reply into ShopNewArrialInfo;
 * cancelTask cancels by the same label loadArrival uses. PAGE_SIZE and PAGE are public values
 * callers can pass in, but loadArrival itself reads only its arguments.
 */
package com.brinofen.app.manager.koubei.shop;

import android.content.Context;

import com.brinofen.app.bean.koubei.shop.ShopNewArrialInfo;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

public class ShopNewArrivalManager {

	public static final int PAGE_SIZE=20;
	private static final String LABEL_LOAD_ARRIVAL="loadArrival";
	
	/**
	 * Static and mutable, so one page value is shared by every caller in the process; it starts at
	 * 1.
	 */
	public static int PAGE=1;
	
	public static void loadArrival(Context context,final String storeId,final int page,final int pageSize,GsonHttpRequestProxy.IHttpResponseCallback<ShopNewArrialInfo> iCallback){
		
		BaseHttpParams httpParams=new BaseHttpParams(context) {
			
			@Override
			public void addOtherParams(Map<String, String> otherParams) {
				otherParams.put("store_id", storeId);
				// Page and size are sent as decimal strings, e.g. page 2 with size 20 becomes
				// page=2 and page_size=20.
				otherParams.put("page", String.valueOf(page));
				otherParams.put("page_size", String.valueOf(pageSize));
			}
		};
		
		HttpRequestManager.luanchPostHttpRequest(context, LABEL_LOAD_ARRIVAL, ServerConfig.NEW_BASE_URL+"/Shop/Store/getNewestShop", ShopNewArrialInfo.class, httpParams, iCallback);
	}
	
	public static void cancelTask(){
		HttpRequestManager.cancelHttpRequestByTag(LABEL_LOAD_ARRIVAL);
	}
}
