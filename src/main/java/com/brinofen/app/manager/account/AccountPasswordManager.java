/*
 * Resets a forgotten password by phone. loadCheckCodeWithPhoneNo asks for a code for the phone
 * number, then resetProfileSelfPassword posts phone, code and new password. Both use the older
 * base URL and parse the reply as BaseBean. Each has its own clear method that cancels by its tag.
 */
package com.brinofen.app.manager.account;

import android.content.Context;

import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 账号密码相关协议对象
 */
public class AccountPasswordManager {
	/** 根据手机号获取验证码 */
	public static void loadCheckCodeWithPhoneNo(Context context,
			final String phoneNo, GsonHttpRequestProxy.IHttpResponseCallback<BaseBean> responseCallback) {

		BaseHttpParams params = new BaseHttpParams(context) {
			@Override
			public void addOtherParams(Map<String, String> params) {
				// The number goes under the key "phone", the same key the reset call uses.
				params.put("phone", phoneNo);
			}
		};

		HttpRequestManager.luanchPostHttpRequest(context,
				"loadCheckCodeWithPhoneNo", ServerConfig.BASE_URL
						+ "/member/send_forgot_phone", BaseBean.class, params,
				responseCallback);
	}

	/** 根据手机号和验证码重置密码 */
	public static void resetProfileSelfPassword(Context context,
			final String phoneNo, final String checkCode, final String newPwd,
			GsonHttpRequestProxy.IHttpResponseCallback<BaseBean> responseCallback) {

		BaseHttpParams params = new BaseHttpParams(context) {
			@Override
			public void addOtherParams(Map<String, String> params) {
				params.put("phone", phoneNo);
				params.put("pwd", newPwd);
				// newPwd goes under "pwd" and checkCode under "code", so argument names differ
				// from the keys the request sends.
				params.put("code", checkCode);
			}
		};

		HttpRequestManager.luanchPostHttpRequest(context,
				"resetProfileSelfPassword", ServerConfig.BASE_URL
						+ "/member/reset_pwd_phone", BaseBean.class, params,
				responseCallback);
	}

	/** 得到验证码Task */
	public static void clearLoadCheckCodeWithPhoneNoTask() {
		// Cancels only the code request; a reset in flight has a different tag.
		HttpRequestManager
				.cancelHttpRequestByTag("loadCheckCodeWithPhoneNo");
	}

	/** 重置密码Task */
	public static void clearResetProfileSelfPasswordTask() {
		HttpRequestManager
				.cancelHttpRequestByTag("resetProfileSelfPassword");
	}
}
