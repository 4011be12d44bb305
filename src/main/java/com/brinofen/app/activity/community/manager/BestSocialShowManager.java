/*
 * Sends the POST request for the picked-share list of a class, one page at a time. loadSocialList
 * builds the form fields and launches the request under the tag "loadSocialList"; cancelTask
 * cancels every request with that tag.
 */
package com.brinofen.app.activity.community.manager;

import android.content.Context;
import android.text.TextUtils;

import com.brinofen.app.activity.community.bean.CommunityListBean;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

public class  BestSocialShowManager {

	public static final int FIRST_PAGE = 1;
	public static final String FIRST_PAGER_TIME = "0";
	/**
	 * Sent as page_size on every request, so page n covers items (n-1)*20+1 to n*20.
	 */
	public static final int PAGE_SIZE = 20;
	
	public static void loadSocialList(
			final Context context, 
			final int page, 
			final String userId,
			final String classId, 
			final String cumtomTime,
			GsonHttpRequestProxy.IHttpResponseCallback<CommunityListBean> callback){
		BaseHttpParams params = new BaseHttpParams(context) {		
			@Override
			public void addOtherParams(Map<String, String> tmap) {
				tmap.put("page",String.valueOf(page));
				tmap.put("page_size", String.valueOf((PAGE_SIZE)));
				// An empty or null user id or class id leaves that field out of the request
				// entirely.
				if(!TextUtils.isEmpty(userId)){
					tmap.put("f_user_id",userId);
				}
				if(!TextUtils.isEmpty(classId)){
					tmap.put("class_id",classId);
				}
			}
		};
		// The tag string must match the one in cancelTask, or cancelling will not reach this
		// request.
		HttpRequestManager.luanchPostHttpRequest(context, 
				"loadSocialList", 
				ServerConfig.NEW_BASE_URL + "/Social/ShareShow/picked_share",
				CommunityListBean.class, params , callback);
	}
	
	public static void cancelTask(){
		HttpRequestManager.cancelHttpRequestByTag("loadSocialList");
	}
}
