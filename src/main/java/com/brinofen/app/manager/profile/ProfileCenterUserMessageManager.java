/*
 * Fetches profile data and per-status order counts for a user. Each method builds params that add
 * user_id only when it is non-null, then POSTs to its own endpoint under its own tag.
 * clearProfileCenterUserMessage cancels only the loadProfileCenterUserMessage tag.
 */
package com.brinofen.app.manager.profile;

import android.content.Context;

import com.brinofen.app.bean.profile.ProfileCenterInfo;
import com.brinofen.app.bean.profile.order.ProfileOrderTypeNumData;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

public class ProfileCenterUserMessageManager {

	/**
	 * 获取user_id对应的用户信息
	 * @param context
	 * @param mUserId 用户ID，为null时不传
	 * @param callback
	 */
	public static void loadProfileCenterUserMessage(Context context,final String mUserId, GsonHttpRequestProxy.IHttpResponseCallback<ProfileCenterInfo> callback) {
		
		BaseHttpParams params = new BaseHttpParams(context) {
			
			@Override
			public void addOtherParams(Map<String, String> map) {
				// The check is for null only, so an empty string is still sent as user_id. To omit
				// the key, a caller must pass null.
				if(mUserId!=null){
					map.put("user_id", mUserId);
				}
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, "loadProfileCenterUserMessage", ServerConfig.NEW_BASE_URL + "/Social/Member/get_profile_wap", ProfileCenterInfo.class, params, callback);

	}
	
	
	/**
	 * 获取订单各状态数量（post）
	 * @param context
	 * @param mUserId 用户ID，为null时不传
	 * @param callback
	 */
	public static void loadOrderTypeNum(Context context,final String mUserId, GsonHttpRequestProxy.IHttpResponseCallback<ProfileOrderTypeNumData> callback) {
		
		BaseHttpParams params = new BaseHttpParams(context) {
			
			@Override
			public void addOtherParams(Map<String, String> map) {
				// The same null-only rule applies here as in the profile request above.
				if(mUserId!=null){
					map.put("user_id", mUserId);
				}
			}
		};
		// This request is tagged loadOrderTypeNum, a tag that clearProfileCenterUserMessage does
		// not cancel.
		HttpRequestManager.luanchPostHttpRequest(context, "loadOrderTypeNum", ServerConfig.NEW_BASE_URL + "/Apistore/UserOrder/order_type_num", ProfileOrderTypeNumData.class, params, callback);

	}
	
	
	public static void clearProfileCenterUserMessage(){
		HttpRequestManager.cancelHttpRequestByTag("loadProfileCenterUserMessage");
	}
	
	

}
