/*
 * Loads the groups a user has joined and sends a request to quit a group. Both are POSTs to
 * NEW_BASE_URL endpoints through HttpRequestManager, with results parsed for the callbacks.
 * user_id is sent only while ZinTaoApplication reports a logged-in user. cleanLoadGroupTask
 * cancels both requests at once through HttpRequestProxy, using the same tags the load methods
 * launch with.
 */
package com.brinofen.app.manager.profile.group;

import android.content.Context;

import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.group.grow.ProfileGrowOutInfo;
import com.brinofen.app.bean.profile.group.GroupDataInfo;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.http.util.HttpRequestProxy;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 个人中心入团的管理
 * 
 * 
 */
public class ProfileCenterGroupManager {
	/**
	 * 每页显示的数据
	 */
	public static final int PAGE_SIZE = 10;
	/**
	 * 首页的页数编码
	 */
	public static final int FIRST_PAGE = 1;

	/**
	 * 加载用户参加的团数据
	 * 
	 * @param context
	 * @param user_id
	 * @param page
	 * @param status
	 * @param callback
	 */
	public static void loadGroupData(final Context context,
			final String user_id, final int page, final String status,
			GsonHttpRequestProxy.IHttpResponseCallback<GroupDataInfo> callback) {
		BaseHttpParams baseHttpParams = new BaseHttpParams(context) {
			@Override
			public void addOtherParams(Map<String, String> params) {
				// When the user is not logged in, user_id is omitted even if the caller passed
				// one, so the request carries no user.
				if (ZinTaoApplication.isLogin()) {
					params.put("user_id", user_id);
				}
				// page 1 gives page "1" and page_size "10". status is already a string and goes in
				// unchanged.
				params.put("page", String.valueOf(page));
				params.put("page_size", String.valueOf(PAGE_SIZE));
				params.put("status", status);
			}
		};
		// Shares the bargain_join endpoint with ProfileGrowManager.loadGrowData but parses into
		// GroupDataInfo. Its tag loadGroupData is one of the two cancelled by cleanLoadGroupTask.
		HttpRequestManager.luanchPostHttpRequest(context, "loadGroupData",
				ServerConfig.NEW_BASE_URL + "/Bargain/User/bargain_join",
				GroupDataInfo.class, baseHttpParams, callback);
	}

	/**
	 * 退出组
	 * 
	 * @param context
	 * @param bargain_id
	 * @param user_id
	 * @param group_id
	 * @param callback
	 */
	public static void laodExitGroupData(final Context context,
			final String bargain_id, final String user_id,
			final String group_id, GsonHttpRequestProxy.IHttpResponseCallback<ProfileGrowOutInfo> callback) {
		BaseHttpParams baseHttpParams = new BaseHttpParams(context) {
			@Override
			public void addOtherParams(Map<String, String> params) {
				if (ZinTaoApplication.isLogin()) {
					params.put("user_id", user_id); 
				}
				params.put("bargain_id", bargain_id);
				params.put("group_id", group_id);
			}
		};

		// This tag string must match the second tag in cleanLoadGroupTask exactly, or that method
		// will not reach this request.
		HttpRequestManager.luanchPostHttpRequest(context, "laodExitGroupData",
				ServerConfig.NEW_BASE_URL + "/Bargain/Group/quit_group",
				ProfileGrowOutInfo.class, baseHttpParams, callback);
	}
	 
	/**
	 * 空实现，调用时不做任何事
	 * 
	 * @param context
	 * @param bargain_id
	 * @param group_id
	 * @param type_account
	 * @param account
	 * @param user_id
	 * 
	 */
	public static void loadConvertComm(final Context context,
			final String bargain_id, final String group_id,
			final String type_account, final String account,
			final String user_id) {
	}

	/**
	 * 用户清除加载组数据的异步请求
	 */
	public static void cleanLoadGroupTask() {
		// Calling this also stops a pending quit-group request, not just the list load.
		HttpRequestProxy.cancelHttpRequestByTag("loadGroupData");
		HttpRequestProxy.cancelHttpRequestByTag("laodExitGroupData");
	}
}
