/*
 * Sends a request to quit a bargain group and offers cancellation of it by tag. It POSTs to the
 * same quit_group path as BargainGroupDetailManager.quitGroup, but always sends user_id and adds
 * an auth_code over bargain_id, user_id and group_id.
 */
package com.brinofen.app.manager.group.grow;

import android.content.Context;

import com.brinofen.app.bean.group.grow.ProfileGrowOutInfo;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;
import com.brinofen.app.net.impl.NetImpl;

import java.util.Map;

public class ProfileGrowOutManager {
	
	/**
	 * 退出拼团
	 * @param context 上下文
	 * @param bargain_id 拼团id
	 * @param user_id 用户id
	 * @param group_id 拼团组id
	 */
	public static void loadOutGrowData(final Context context, final String bargain_id,
			final String user_id, final String group_id, GsonHttpRequestProxy.IHttpResponseCallback<ProfileGrowOutInfo> callback){
		
		BaseHttpParams params = new BaseHttpParams(context){

			@Override
			public void addOtherParams(Map<String, String> params) {
				
				params.put("bargain_id", bargain_id);
				params.put("user_id", user_id);
				params.put("group_id", group_id);
				// The key names are listed in the same order the fields are put above.
				params.put("auth_code", NetImpl.getAuthCode("bargain_id","user_id","group_id"));
			}
			
		};
		
		HttpRequestManager.luanchPostHttpRequest(context, "loadOutGrowData", 
				new StringBuilder(ServerConfig.NEW_BASE_URL). 
				append("/Bargain/Group/quit_group").toString(), ProfileGrowOutInfo.class, params, callback);
	}
	
	public static void cleanOutGrowDataTask(){
		// Cancellation goes through GsonHttpRequestProxy, while the request was launched through
		// HttpRequestManager, using the same "loadOutGrowData" tag.
		GsonHttpRequestProxy.cancelHttpRequestByTag("loadOutGrowData");
	}

}
