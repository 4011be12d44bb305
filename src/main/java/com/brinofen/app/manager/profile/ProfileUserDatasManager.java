/*
 * Wraps the profile-center requests for the signed-in user's own profile: fetching it, saving
 * edited fields and uploading an avatar. Each static method builds an anonymous BaseHttpParams
 * whose addOtherParams adds that call's fields. It then passes these with a tag string, a URL and
 * a reply class to HttpRequestManager.luanchPostHttpRequest, which hands the parsed reply to the
 * caller's callback. The tag strings are what clearLoadUserInfoTask uses to cancel pending calls,
 * so a tag renamed in one place must be renamed in the other.
 */
package com.brinofen.app.manager.profile;

import android.content.Context;

import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.profile.ProfileCenterUserInfo;
import com.brinofen.app.bean.profile.ProfileUserDataAvatar;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.http.util.HttpRequestProxy;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/***
 * 
 * ProfileCenter
 * <p/>
 * 个人中心首页-- 个人信息 (用户昵称，头像，个性签名，背景墙，宝宝信息) 获取 + 编辑个人信息  业务管理类
 * 
 */
public class ProfileUserDatasManager {

	/***
	 * 获取个人信息
	 * 
	 * @param context
	 */
	public static void loadUserInfo(final Context context,
			GsonHttpRequestProxy.IHttpResponseCallback<ProfileCenterUserInfo> callback) {

		// No fields are added here, so the request carries only what BaseHttpParams contributes on
		// its own.
		BaseHttpParams baseHttpParams = new BaseHttpParams(context) {

			@Override
			public void addOtherParams(Map<String, String> params) {

			}
		};

		// Unlike the edit and avatar calls below, this one is built on NEW_BASE_URL rather than
		// BASE_URL.
		HttpRequestManager.luanchPostHttpRequest(context, "loadUserInfo",
				ServerConfig.NEW_BASE_URL + "/app/member/get_profile",
				ProfileCenterUserInfo.class, baseHttpParams, callback);

	}



	/***
	 * 编辑个人信息
	 * 
	 * @param context
	 */
	public static void loadUserInfoEdit(final Context context,
			final String nickname, final String sign,
			final String logo, final String cover,
			final String warning, final String baby_sex,
			final String baby_birthday,
			GsonHttpRequestProxy.IHttpResponseCallback<BaseBean> callback) {

		BaseHttpParams baseHttpParams = new BaseHttpParams(context) {

			@Override
			public void addOtherParams(Map<String, String> params) {

				// All seven fields are put with no emptiness check, so each one goes out exactly
				// as the caller passed it, changed or not.
				params.put("nickname", nickname);

				params.put("sign", sign);

				params.put("logo", logo);

				params.put("cover", cover);

				params.put("warning", warning);

				params.put("baby_sex", baby_sex);

				params.put("baby_birthday", baby_birthday);

			}
		};

		HttpRequestManager.luanchPostHttpRequest(context, "loadUserInfoEdit",
				ServerConfig.BASE_URL + "/member/set_profile",
				BaseBean.class, baseHttpParams, callback);

	}
	
	
	/***
	 * 编辑个人信息 - 修改头像
	 * 
	 * @param context
	 */
	public static void loadUserAvator(final Context context,
			final String path, GsonHttpRequestProxy.IHttpResponseCallback<BaseBean> callback) {

		BaseHttpParams baseHttpParams = new BaseHttpParams(context) {

			@Override
			public void addOtherParams(Map<String, String> params) {

				params.put("photo", path);
			}
		};

		// Requests started here carry the tag loadUserAvator, which is not among the tags
		// clearLoadUserInfoTask cancels.
		HttpRequestManager.luanchPostHttpRequest(context, "loadUserAvator",
				ServerConfig.BASE_URL + "/member/upload_avatar",
				BaseBean.class, baseHttpParams, callback);

	}
	
	/***
	 * 编辑个人信息 - 修改头像
	 * 
	 * @param context
	 */
	public static void loadEditAvatar(final Context context,
			final String photo, GsonHttpRequestProxy.IHttpResponseCallback<ProfileUserDataAvatar> callback) {

		BaseHttpParams baseHttpParams = new BaseHttpParams(context) {

			@Override
			public void addOtherParams(Map<String, String> params) {
				
				params.put("photo", photo);

			}
		};
		
		// This sends the same "photo" field to the same path on BASE_URL as loadUserAvator.
		// The reply is parsed as ProfileUserDataAvatar rather than BaseBean.
		HttpRequestManager.luanchPostHttpRequest(context, "loadEditAvatar",
				ServerConfig.BASE_URL + "/member/upload_avatar",
				ProfileUserDataAvatar.class, baseHttpParams, callback);
		
	}
	
	
	/**
	 * Cancels through HttpRequestProxy rather than HttpRequestManager. Each string must equal the
	 * tag given to luanchPostHttpRequest by the method that started the request.
	 */
	public static void clearLoadUserInfoTask(){
		
		HttpRequestProxy.cancelHttpRequestByTag("loadEditAvatar");
		HttpRequestProxy.cancelHttpRequestByTag("loadUserInfo");
		
		HttpRequestProxy.cancelHttpRequestByTag("loadUserInfoEdit");
		
	}
	
	
}
