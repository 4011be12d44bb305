/*
 * Loads paged profile feeds for a viewed user: an activity list from get_activity, and two share
 * lists from get_home_share. The two share lists send identical fields but parse into different
 * bean types and use different tags. All three requests send page, the PAGE_SIZE of 20 and
 * t_user_id. They differ in how they handle a missing viewer ID. Each tag has its own cancel
 * method.
 */
package com.brinofen.app.manager.profile;

import android.content.Context;
import android.text.TextUtils;

import com.brinofen.app.activity.community.bean.ProfileDisplayShareInfo;
import com.brinofen.app.bean.profile.index.ProfileDynamicListInfo;
import com.brinofen.app.bean.profile.index.ProfileShareListInfo;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 获取个人中心动态、分享列表
 */
public class ProfileIndexManager {
	public static final int FIRST_PAGE = 1;
	/**
	 * 20 items per page, twice the 10 used by the other profile managers; every request in this
	 * class sends it.
	 */
	public static final int PAGE_SIZE = 20;

	/**
	 * 获取个人中心动态列表信息
	 * 
	 * 
	 * @return void
	 */
	public static void loadProfileGrowListByPage(Context context, final int page,
			final String otherUserId, final String userId,
			GsonHttpRequestProxy.IHttpResponseCallback<ProfileDynamicListInfo> callback) {

		BaseHttpParams params = new BaseHttpParams(context) {

			@Override
			public void addOtherParams(Map<String, String> map) {
				map.put("page", String.valueOf(page));
				map.put("page_size", String.valueOf(PAGE_SIZE));
				// The activity list leaves f_user_id out when the viewer ID is empty, whereas the
				// share lists below send "0".
				if (!TextUtils.isEmpty(userId)) {
					map.put("f_user_id", userId);
				}
				// t_user_id is put without any check on otherUserId.
				map.put("t_user_id", otherUserId);

			}
		};
		HttpRequestManager.luanchPostHttpRequest(context,
				"loadProfileGrowListByPage", ServerConfig.NEW_BASE_URL
						+ "/Social/HomePage/get_activity",
				ProfileDynamicListInfo.class, params, callback);
	}
	

	/**
	 * 获取用户分享列表信息 
	 * 
	 * 
	 * @return void
	 */
	public static void loadProfileShareListByPage(Context context, final int page,
			final String otherUserId, final String userId,
			GsonHttpRequestProxy.IHttpResponseCallback<ProfileShareListInfo> callback) {

		BaseHttpParams params = new BaseHttpParams(context) {

			@Override
			public void addOtherParams(Map<String, String> map) {
				map.put("page", String.valueOf(page));
				map.put("page_size", String.valueOf(PAGE_SIZE));
				// A null or empty viewer ID becomes "0", so f_user_id is always present in this
				// request.
				if (!TextUtils.isEmpty(userId)) {
					map.put("f_user_id", userId);
				}else {
					map.put("f_user_id", "0");
				}
				map.put("t_user_id", otherUserId);

			}
		};
		HttpRequestManager.luanchPostHttpRequest(context,
				"loadProfileShareListByPage", ServerConfig.NEW_BASE_URL
						+ "/Social/HomePage/get_home_share",
						ProfileShareListInfo.class, params, callback);
	}
	
	/**
	 * 获取用户分享列表信息 
	 * 
	 * 
	 * @return void
	 */
	public static void loadProfileShareList(Context context, final int page,
			final String otherUserId, final String userId,
			GsonHttpRequestProxy.IHttpResponseCallback<ProfileDisplayShareInfo> callback) {
		
		// Uses the same endpoint and fields as loadProfileShareListByPage. Only the response type
		// ProfileDisplayShareInfo and the tag differ, so the two requests can run and be cancelled
		// independently.
		BaseHttpParams params = new BaseHttpParams(context) {
			
			@Override
			public void addOtherParams(Map<String, String> map) {
				map.put("page", String.valueOf(page));
			    map.put("page_size", String.valueOf(PAGE_SIZE));
			    if (!TextUtils.isEmpty(userId)) {
					map.put("f_user_id", userId);
				}else {
					map.put("f_user_id", "0");
				}
				map.put("t_user_id", otherUserId);
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context,
				"loadProfileShareList", ServerConfig.NEW_BASE_URL
				+ "/Social/HomePage/get_home_share",
				ProfileDisplayShareInfo.class, params, callback);
	}

	/**
	 * 清除加载个人中心动态列表信息任务
	 * 
	 * 
	 * @return void
	 */
	public static void clearProfileGrowListByPageTask() {
		HttpRequestManager.cancelHttpRequestByTag("loadProfileGrowListByPage");
	}
	
	/**
	 * 清除加载用户分享列表信息任务
	 * 
	 * 
	 * @return void
	 */
	public static void clearProfileShareListByPageTask() {
		HttpRequestManager.cancelHttpRequestByTag("loadProfileShareListByPage");
	}
	
	/**
	 * Cancels the loadProfileShareList tag, which neither clear method above covers.
	 */
	public static void cancelTask(){
		HttpRequestManager.cancelHttpRequestByTag("loadProfileShareList");
	}
}
