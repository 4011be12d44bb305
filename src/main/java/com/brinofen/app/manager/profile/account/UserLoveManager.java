/*
 * Adds or removes a like on a shared post with one POST request whose love field carries the
 * wanted state as a number. CANCEL_LOVE and ADD_LOVE are the two values defined for callers, and
 * clearAddOrCancelLoveTask cancels a pending request by the same tag.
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
 * 用户点赞管理类
 */
public class UserLoveManager {

	/***
	 * 取消点赞
	 */
	public static final int CANCEL_LOVE = 0;

	/***
	 * 添加点赞
	 */
	public static final int ADD_LOVE = 1;

	/***
	 * 添加或者取消点赞
	 * 
	 * @param context
	 * @param shareID
	 * @param userID
	 * @param isAdd
	 *            0为取消点赞 1为添加点赞
	 * @param callback
	 */
	public static void addOrCancelLove(Context context, final String shareID,
			final String userID, final int isAdd,
			GsonHttpRequestProxy.IHttpResponseCallback<BaseBean> callback) {

		BaseHttpParams baseHttpParams = new BaseHttpParams(context) {

			@Override
			public void addOtherParams(Map<String, String> params) {

				params.put("user_id", userID);

				params.put("share_id", shareID);

				// isAdd is sent as its decimal string: ADD_LOVE gives "1" and CANCEL_LOVE gives
				// "0". Any other int is passed on unchecked.
				params.put("love", String.valueOf(isAdd));

			}
		};

		HttpRequestManager.luanchPostHttpRequest(context, "addOrCancelLove",
				ServerConfig.NEW_BASE_URL + "/Social/ShareShow/love",
				BaseBean.class, baseHttpParams, callback);

	}

	/***
	 * 清除添加 或者 取消 点赞异步任务
	 */
	public static void clearAddOrCancelLoveTask() {

		HttpRequestManager.cancelHttpRequestByTag("addOrCancelLove");

	}

}
