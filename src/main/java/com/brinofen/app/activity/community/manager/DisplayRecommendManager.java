/*
 * Posts the current user id to the social-relation endpoint and delivers the parsed recommendation
 * list to the caller's callback. Requests carry the tag "loadRecommendList", which cancelTask uses
 * to cancel them.
 */
package com.brinofen.app.activity.community.manager;

import android.content.Context;

import com.brinofen.app.activity.community.bean.DisplayRecommendBean;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

public class DisplayRecommendManager {

	public static void loadRecommendList(
			Context mContext,
			final String userId,
			GsonHttpRequestProxy.IHttpResponseCallback<DisplayRecommendBean> callback){
		BaseHttpParams params = new BaseHttpParams(mContext) {
			@Override
			public void addOtherParams(Map<String, String> mTmap) {
				// The id is put as given, with no empty check, unlike the other request builders
				// here.
				mTmap.put("f_user_id", userId);
			}
		};
		HttpRequestManager.luanchPostHttpRequest(mContext, 
				"loadRecommendList", 
				ServerConfig.NEW_BASE_URL + "/Social/SocialRelation/recommend_idos", 
				DisplayRecommendBean.class, params, callback);
	}
	
	public static void cancelTask(){
		HttpRequestManager.cancelHttpRequestByTag("loadRecommendList");
	}
}
