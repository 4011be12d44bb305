/*
 * Posts login requests to the older base URL, one for phone and password and one for accounts that
 * log in through a third-party platform. Both parse the reply into AccountLoginInfo. Each request
 * has its own tag and a matching clear method that cancels by that tag, so the two logins can be
 * cancelled separately.
 */
package com.brinofen.app.manager.account;

import android.content.Context;

import com.brinofen.app.bean.account.AccountLoginInfo;
import com.brinofen.app.help.SystemUtils;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 账号登录相关协议对象类
 * 
 */
public class AccountLoginManager {

	/* 账号手机号登陆 */
	public static void accountLoginWithPhoneNo(Context context,final String phone,final String pwd,
			GsonHttpRequestProxy.IHttpResponseCallback<AccountLoginInfo> responseCallback) {
		BaseHttpParams params = new BaseHttpParams(context) {
			@Override
			public void addOtherParams(Map<String, String> params) {
				params.put("pwd", pwd);
				params.put("phone", phone);
				// The device id is read from SystemUtils when the params are built, so each phone
				// login carries the current device's id alongside phone and pwd.
				params.put("device", SystemUtils.getDeviceId());
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context,
				"accountLoginWithPhoneNo", ServerConfig.BASE_URL
						+ "/member/login_phone", AccountLoginInfo.class, params,
				responseCallback);
	}

	/**
	 * 清除 登录任务
	 */
	public static void clearAccountLoginWithPhoneNoTask() {
		HttpRequestManager
				.cancelHttpRequestByTag ("accountLoginWithPhoneNo");
	}
	
	/* 账号原本是用三方登陆的人登陆 */
	public static void accountLoginWithThreePlatform(Context context,
			final String openid,final String access_token,final String nickname,final int type ,final String logo,final String phone,final String pwd,final String code,final String system,
			GsonHttpRequestProxy.IHttpResponseCallback<AccountLoginInfo> responseCallback) {
		BaseHttpParams params = new BaseHttpParams(context) {
			@Override
			public void addOtherParams(Map<String, String> params) {
				params.put("openid", openid);
				params.put("nickname", nickname);
				params.put("access_token", access_token);
				// type is the only int argument and is turned into its decimal string, so 2
				// becomes "2". All other fields are sent exactly as passed.
				params.put("type", String.valueOf(type));
				params.put("logo", logo);
				params.put("phone", phone);
				params.put("pwd", pwd);
				params.put("code", code);
				params.put("system", system);
			}
		};
		// Launched under "accountLoginWithThreePlatform", the tag that
		// clearAccountLoginWithThreePlatformTask cancels.
		HttpRequestManager.luanchPostHttpRequest(context,
				 "accountLoginWithThreePlatform", ServerConfig.BASE_URL
						+ "/member/open_auth", AccountLoginInfo.class, params,
				responseCallback);
	}

	/**
	 * 清除 登录任务
	 */
	public static void clearAccountLoginWithThreePlatformTask() {
		// Targets only the third-party login tag; the phone login uses a different tag.
		HttpRequestManager.cancelHttpRequestByTag  ("accountLoginWithThreePlatform");
	}
	
	
	

}
