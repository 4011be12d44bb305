/*
 * Follows or unfollows a user through two POST requests that send the same fields, f_user_id and
 * t_user_id. They differ only in endpoint path and tag. Each request has its own clear method that
 * cancels by that tag, so a screen can drop one kind of call without affecting the other.
 */
package com.brinofen.app.manager.profile.account;

import android.content.Context;

import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/***
 * 用户关注管理类
 */
public class UserConcernManager {

	/***
	 * 取消关注
	 * 
	 * @param context
	 * @param t_userID
	 * @param f_userID
	 * @param callback
	 */
	public static void cancelConcern(Context context, final String t_userID,
			final String f_userID, GsonHttpRequestProxy.IHttpResponseCallback<BaseBean> callback) {

		BaseHttpParams baseHttpParams = new BaseHttpParams(context) {

			@Override
			public void addOtherParams(Map<String, String> params) {

				// The second parameter, f_userID, goes under f_user_id and the first, t_userID,
				// under t_user_id. Swapping the arguments at a call site still compiles but swaps
				// the two users in the request.
				params.put("f_user_id", f_userID);

				params.put("t_user_id", t_userID);

			}
		};

		HttpRequestManager.luanchPostHttpRequest(context, "cancelConcern",
				ServerConfig.NEW_BASE_URL + "/Social/SocialRelation/strang",
				BaseBean.class, baseHttpParams, callback);

	}

	/****
	 * 添加关注
	 * 
	 * @param context
	 * @param t_userID
	 * @param f_userID
	 * @param callback
	 */
	public static void addConcern(Context context, final String t_userID,
			final String f_userID, GsonHttpRequestProxy.IHttpResponseCallback<BaseBean> callback) {

		BaseHttpParams baseHttpParams = new BaseHttpParams(context) {

			@Override
			public void addOtherParams(Map<String, String> params) {

				params.put("f_user_id", f_userID);

				params.put("t_user_id", t_userID);

			}
		};

		// Same fields as cancelConcern; only the path ends in idol instead of strang, and the tag
		// differs.
		HttpRequestManager.luanchPostHttpRequest(context, "addConcern",
				ServerConfig.NEW_BASE_URL + "/Social/SocialRelation/idol",
				BaseBean.class, baseHttpParams, callback);

	}

	/***
	 * 清除取消关注异步任务
	 */
	public static void clearCancelConcernTask() {

		HttpRequestManager.cancelHttpRequestByTag("cancelConcern");
	}

	/***
	 * 清除添加关注异步任务
	 */
	public static void clearAddConcernTask() {

		HttpRequestManager.cancelHttpRequestByTag("addConcern");
	}
}
