/*
 * Sends user-module requests: loading another user's home-page info, uploading contact or
 * social-account identifiers, and following several users at once. Each method captures its
 * arguments in an anonymous BaseHttpParams, adds them as POST fields in addOtherParams, and
 * launches the request with a tag and the Gson reply class the callback receives. Only the
 * home-page load has a cancel method here, keyed by the same tag string.
 */
package com.brinofen.app.manager.profile;

import android.content.Context;

import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.profile.UploadPhoneData;
import com.brinofen.app.bean.profile.index.ProfileMessageInfo;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/***
 * 用户模块相关接口
 */
public class ProfileUserManager {

	/***
	 * 加载用户信息
	 * 
	 * @param t_user_id
	 * @param callback
	 */
	public static void loadProfileUserMessage(final Context context,
			final String t_user_id,
			GsonHttpRequestProxy.IHttpResponseCallback<ProfileMessageInfo> callback) {

		BaseHttpParams baseHttpParams = new BaseHttpParams(context) {

			@Override
			public void addOtherParams(Map<String, String> params) {

				// t_user_id names the user whose page is loaded; it is put without any emptiness
				// check.
				params.put("t_user_id", t_user_id);
			}
		};

		HttpRequestManager.luanchPostHttpRequest(context,
				"loadProfileUserMessage", ServerConfig.BASE_URL
						+ "/Social/HomePage/index",
				ProfileMessageInfo.class, baseHttpParams, callback);
	}

	/******************************************************************
	 * 通信录&新浪 关注 - start
	 * *****************************************************************
	 */
	
	public static void uploadUserPhoneAndSina(final Context context,
			final String user_id, final String type, final String uniq,
			GsonHttpRequestProxy.IHttpResponseCallback<UploadPhoneData> callback) {

		BaseHttpParams baseHttpParams = new BaseHttpParams(context) {

			@Override
			public void addOtherParams(Map<String, String> params) {

				// type and uniq are sent as the caller gives them; this method neither checks nor
				// interprets them.
				params.put("user_id", user_id);
				params.put("uniq", uniq);
				params.put("type", type);
			}
		};

		HttpRequestManager.luanchPostHttpRequest(context,
				"uploadUserPhoneAndSina", ServerConfig.BASE_URL
						+ "/Member/user_relation_ship",
				UploadPhoneData.class, baseHttpParams, callback);
	}
	
	/***
	 * 批量关注
	 */
	public static void batchFollowRequest(final Context context,
			final String user_id, final String ids,
			GsonHttpRequestProxy.IHttpResponseCallback<BaseBean> callback) {

		BaseHttpParams baseHttpParams = new BaseHttpParams(context) {
			
			@Override
			public void addOtherParams(Map<String, String> params) {
				
				// The caller's user_id goes under the key f_user_id, and ids is sent as one string
				// under t_user_ids, so any list format inside it is set by the caller.
				params.put("f_user_id", user_id);
				params.put("t_user_ids", ids);
			}
		};
		
		// Built on NEW_BASE_URL, while the two requests above use BASE_URL.
		HttpRequestManager.luanchPostHttpRequest(context,
				"batchFollowRequest", ServerConfig.NEW_BASE_URL
				+ "/Social/SocialRelation/idol_mutil",
				BaseBean.class, baseHttpParams, callback);
	}
	
	/******************************************************************
	 * 通信录&新浪 关注 - end
	 * *****************************************************************
	 */
	
	/***
	 * 清除加载个人消息异步任务
	 */
	public static void clearProfileUserMessageTask() {

		// Only the loadProfileUserMessage tag is cancelled; the upload and batch-follow requests
		// are not touched.
		HttpRequestManager.cancelHttpRequestByTag("loadProfileUserMessage");
	}
}
