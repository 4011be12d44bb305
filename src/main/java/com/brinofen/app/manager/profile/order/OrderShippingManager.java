/*
 * Fetches the shipping list: loadShiping posts to the Shipping get_shiping_list endpoint with no
 * request-specific keys and delivers an OrderShipDataInfo to the callback, and cancelTask passes
 * the tag "loadShiping" to cancelHttpRequestByTag.
 */
package com.brinofen.app.manager.profile.order;

import android.content.Context;

import com.brinofen.app.bean.profile.order.OrderShipDataInfo;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 获取物流列表数据
 */
public class OrderShippingManager {
	
	public static void loadShiping(Context context,
			GsonHttpRequestProxy.IHttpResponseCallback<OrderShipDataInfo> callback){
		
		// The override adds nothing, so the request carries no user or order keys, which is why
		// the method takes only a context and a callback.
		BaseHttpParams param = new BaseHttpParams(context) {
			@Override
			public void addOtherParams(Map<String, String> params) {
				
			}
		};
		
		HttpRequestManager.luanchPostHttpRequest(context, "loadShiping", ServerConfig.NEW_BASE_URL+"/Apistore/Shipping/get_shiping_list", OrderShipDataInfo.class, param, callback);
	}
	
	/**
	 * 取消请求
	 */
	public static void cancelTask() {
		HttpRequestManager.cancelHttpRequestByTag("loadShiping");
	}
}
