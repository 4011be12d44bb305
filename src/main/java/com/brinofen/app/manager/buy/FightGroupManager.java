/*
 * Fetches a paged list of group-buy offers, and the members who joined a given circle. Each
 * request has its own tag and a matching cancel method.
 */
package com.brinofen.app.manager.buy;

import android.content.Context;
import android.text.TextUtils;

import com.brinofen.app.bean.buy.group.GroupDetail;
import com.brinofen.app.bean.buy.group.GroupListBean;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy.IHttpResponseCallback;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

public class FightGroupManager {

	/**
	 * Ten items per page. getGroupList does not read this constant and sends its page_size
	 * argument instead, so callers must pass the size in.
	 */
	public static final int PAGE_SIZE=10;

	/**
	 * Public, static and not final, so any class can change this page value and every reader sees
	 * the change.
	 */
	public static int PAGE=1;
	
	public static void getGroupList(Context context,final int page,final int page_size, String userId,IHttpResponseCallback<GroupListBean> iHttpResponseCallback){
		
		BaseHttpParams params=new BaseHttpParams(context) {
			@Override
			public void addOtherParams(Map<String, String> paramsMap) {
				paramsMap.put("page", String.valueOf(page));
				paramsMap.put("page_size", String.valueOf(page_size));
				// Unlike the brand and category requests, a null or empty userId leaves user_id
				// out rather than sending "0".
				if (!TextUtils.isEmpty(userId)){
					paramsMap.put("user_id", userId);
				}

			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, "getGroupList", ServerConfig.NEW_BASE_URL + "/Market/Fight/fightList",
				GroupListBean.class, params, iHttpResponseCallback);
	}
	
	public static void getDetailList(Context context,final String circle,IHttpResponseCallback<GroupDetail> iHttpResponseCallback){
		BaseHttpParams params=new BaseHttpParams(context) {
			
			@Override
			public void addOtherParams(Map<String, String> paramsMap) {
				paramsMap.put("circle_id", circle);
				
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, "getDetailList", ServerConfig.NEW_BASE_URL + "/Market/Fight/circleJoinMembers",
				GroupDetail.class, params, iHttpResponseCallback);
	}
	
	/**
	 * cancelTasks cancels the detail request and cancelTask cancels the list request; the two
	 * names differ only by the trailing s.
	 */
	public static void cancelTasks() {
        HttpRequestManager.cancelHttpRequestByTag("getDetailList");
    }

	public static void cancelTask() {
		HttpRequestManager.cancelHttpRequestByTag("getGroupList");
	}
}
