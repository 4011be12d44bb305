/*
 * Requests the cart goods count for one user with a single POST carrying user_id, and delivers the
 * parsed ProfileCartNumInfo to the callback. cleanLoadCartNumTask cancels the request through the
 * loadProfileCartNum tag.
 */
package com.brinofen.app.manager.profile;

import android.content.Context;

import com.brinofen.app.bean.profile.ProfileCartNumInfo;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 购物车数量 （个人中心）
 */
public class ProfileCartNumManager {

	/**
	 * 获取购物车订单数量
	 * 
	 * @param context
	 * @param user_id  user_id
	 * @param callback
	 */
	public static void loadProfileCartNum(Context context , final String user_id , GsonHttpRequestProxy.IHttpResponseCallback<ProfileCartNumInfo> callback){
		BaseHttpParams params = new BaseHttpParams(context) {
			
			@Override
			public void addOtherParams(Map<String, String> map) {
				// user_id is put without any null or empty check, unlike the optional fields
				// guarded in other managers.
				map.put("user_id", user_id);
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, "loadProfileCartNum" , ServerConfig.NEW_BASE_URL + "/Apistore/Cart/cart_goods_count", ProfileCartNumInfo.class, params, callback);
	}
	
	public static void cleanLoadCartNumTask(){
		HttpRequestManager.cancelHttpRequestByTag("loadProfileCartNum");
	}
}
