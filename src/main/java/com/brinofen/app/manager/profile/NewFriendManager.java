/*
 * Issues one paged POST for the social message list. It passes user_id, num, page and page_size
 * straight from the caller's arguments. cancelTask cancels it through the loadSocial tag.
 */
package com.brinofen.app.manager.profile;

import android.content.Context;

import com.brinofen.app.bean.profile.NewFriendBean;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 我的小秘书模块
 */
public class NewFriendManager {
	
	/**
	 * loadSocial sends its pageSize argument, not this field. PAGE_SIZE and PAGE are public
	 * mutable statics that are only useful as values callers pass in.
	 */
	public static int PAGE_SIZE = 10;
	public static int PAGE = 1;
	
	/**
	 * 我的小秘书模块
	 * 
	 * @param context
	 * @param userId
	 * @param num
	 * @param page
	 * @param pageSize
	 * @param callback
	 * @return void
	 */
	public static void loadSocial(Context context , final String userId , final int num ,final int page, final int pageSize , 
			GsonHttpRequestProxy.IHttpResponseCallback<NewFriendBean> callback){
		BaseHttpParams params = new BaseHttpParams(context) {
			
			@Override
			public void addOtherParams(Map<String, String> map) {
				map.put("user_id", userId);
				// The ints are converted with String.valueOf and are not checked, so zero or
				// negative values are sent unchanged; for example, page 0 becomes "0".
				map.put("num", String.valueOf(num));
				map.put("page", String.valueOf(page));
				map.put("page_size", String.valueOf(pageSize));
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, "loadSocial" , ServerConfig.NEW_BASE_URL + "/Social/Message/message_social", 
				NewFriendBean.class, params, callback);
	}
	
	public static void cancelTask(){
		HttpRequestManager.cancelHttpRequestByTag("loadSocial");
	}
}
