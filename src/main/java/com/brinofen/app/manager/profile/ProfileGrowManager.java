/*
 * Loads a user's group-buy participation list, and the dynamic groups for one bargain, from
 * NEW_BASE_URL endpoints and hands the parsed results to callbacks. Each load builds an anonymous
 * BaseHttpParams and launches a POST through HttpRequestManager, tagged with its method name. The
 * two clean methods cancel by those tags through GsonHttpRequestProxy. PAGE_SIZE is sent as
 * page_size with every list request.
 */
package com.brinofen.app.manager.profile;

import android.content.Context;
import android.text.TextUtils;

import com.brinofen.app.bean.group.grow.GrowDinamicGroupInfo;
import com.brinofen.app.bean.profile.ProfileGrowInfo;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;
import com.brinofen.app.net.impl.NetImpl;

import java.util.Map;

/**
 * 用户个人中心拼单相关的数据管理类
 * 
 * 
 */
public class ProfileGrowManager {

	/**
	 * 分页数据条数的控制
	 */
	public static final int PAGE_SIZE = 10;
	/**
	 * 首页的页码
	 */
	public static final int FIRST_PAGE = 1;

	/**
	 * 加载拼单中数据
	 * 
	 * @param context
	 * @param user_id
	 * @param page
	 * @param status
	 * @param callback
	 */
	public static void loadGrowData(final Context context, final String user_id,
			final int page, final int status,
			GsonHttpRequestProxy.IHttpResponseCallback<ProfileGrowInfo> callback) {
		BaseHttpParams baseHttpParams = new BaseHttpParams(context) {
			@Override
			public void addOtherParams(Map<String, String> params) {
				// TextUtils.isEmpty is true for both null and an empty string. In either case
				// user_id is left out entirely rather than sent blank.
				if (!TextUtils.isEmpty(user_id)) {
					params.put("user_id", user_id);
				}
				// The ints are converted to strings. For page 2 and status 1, the map gets page
				// "2", status "1" and page_size "10".
				params.put("page", String.valueOf(page));
				params.put("status", String.valueOf(status));
				params.put("page_size", String.valueOf(PAGE_SIZE));
			}
		};
		// Uses the same bargain_join endpoint that ProfileCenterGroupManager.loadGroupData posts
		// to, but parses the result into ProfileGrowInfo.
		HttpRequestManager.luanchPostHttpRequest(context, "loadGrowData",
				ServerConfig.NEW_BASE_URL + "/Bargain/User/bargain_join",
				ProfileGrowInfo.class, baseHttpParams, callback);
	}

	/**
	 * 加载动态组数据
	 * 
	 * @param context
	 * @param bargain_id
	 * @param user_id
	 * @param callback
	 */
	public static void loadDinamicGroup(final Context context,
			final String bargain_id, final String user_id,
			GsonHttpRequestProxy.IHttpResponseCallback<GrowDinamicGroupInfo> callback) {
		BaseHttpParams baseHttpParams = new BaseHttpParams(context) {
			@Override
			public void addOtherParams(Map<String, String> params) {
				params.put("bargain_id", bargain_id);
				params.put("user_id", user_id);
				// auth_code is derived from the key names bargain_id and user_id, the two fields
				// this request sends.
				params.put("auth_code",
						NetImpl.getAuthCode("bargain_id", "user_id"));
			}
		};

		HttpRequestManager.luanchPostHttpRequest(context, "loadDinamicGroup",
				ServerConfig.NEW_BASE_URL + "/Bargain/Group/dinamic_group",
				GrowDinamicGroupInfo.class, baseHttpParams, callback);
	}

	/**
	 * 用户清除加载拼单数据的异步请求
	 */
	public static void cleanGrowJoinTask() {
		GsonHttpRequestProxy.cancelHttpRequestByTag("loadGrowData");
	}

	/**
	 * 用户清除动态组数据的异步请求
	 */
	public static void cleanDinamicGroupTask() {
		GsonHttpRequestProxy.cancelHttpRequestByTag("loadDinamicGroup");
	}

}
