/*
 * Registers an account by phone in two calls. loadRegisterCheckCode requests a registration code
 * for the number, and accountRegister posts phone, code and password. Both target the older base
 * URL, and each has a clear method that cancels by the tag it launched with.
 */
package com.brinofen.app.manager.account;

import android.content.Context;

import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.account.AccountLoginInfo;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 注册相关协议对象
 *
 */
public class AccountRegisterManager {
	
	/** 根据手机号获取注册验证码 */
	public static void loadRegisterCheckCode(Context context, final String phone,
			GsonHttpRequestProxy.IHttpResponseCallback<BaseBean> responseCallback) {
		// Sends only the phone number; the reply is parsed as a plain BaseBean.
		BaseHttpParams params = new BaseHttpParams(context) {
			@Override
			public void addOtherParams(Map<String, String> params) {
				params.put("phone", phone);
			}
		};

		HttpRequestManager.luanchPostHttpRequest(context,
				"loadRegisterCheckCode",
				ServerConfig.BASE_URL + "/member/send_register_phone",
				BaseBean.class, params, responseCallback);
	}
	
	/** 根据账号和验证码注册 */
	public static void accountRegister(Context context, final String phone,
			final String checkCode, final String pwd, final String extra,
			GsonHttpRequestProxy.IHttpResponseCallback<AccountLoginInfo> responseCallback) {
		BaseHttpParams params = new BaseHttpParams(context) {
			@Override
			public void addOtherParams(Map<String, String> params) {
				params.put("pwd", pwd);
				params.put("code", checkCode);
				params.put("phone", phone);
			}
		};

		// Launched under "accountRegister", matching clearAccountRegisterTask. The reply is parsed
		// as AccountLoginInfo, the same type the login calls return.
		HttpRequestManager.luanchPostHttpRequest(context,
				"accountRegister",
				ServerConfig.BASE_URL + "/member/register_phone",
				AccountLoginInfo.class, params, responseCallback);
	}
	
	/** 根据手机号获取注册验证码Task */
	public static void clearLoadRegisterCheckCodeTask() {
		// Cancels only the code request; the registration request has its own tag.
		HttpRequestManager.cancelHttpRequestByTag("loadRegisterCheckCode");
	}
	
	/** 根据账号和验证码Task */
	public static void clearAccountRegisterTask() {
		HttpRequestManager.cancelHttpRequestByTag("accountRegister");
	}
}
