/*
 * Runs a three-step password change against member endpoints on the new base URL: request a code
 * for the user, verify the code, then set the new password. Each step is a separate POST with its
 * own tag and response type. Nothing in this class enforces the order of the steps.
 * cancerRequestTask cancels all three tags at once.
 */
package com.brinofen.app.manager.account;

import android.content.Context;

import com.brinofen.app.bean.account.AccountModifyPwdCheckCodeData;
import com.brinofen.app.bean.account.AccountModifyPwdCompleteData;
import com.brinofen.app.bean.account.AccountModifyPwdGetCodeData;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 修改密码的类
 */
public class AccountModifyPwdManager {
	
	// 修改密码第一步: 获取验证码
	public static void modifyPwdGetCode(Context context, final String user_id,
			GsonHttpRequestProxy.IHttpResponseCallback<AccountModifyPwdGetCodeData> responseCallback) {
		// Only user_id is sent; no phone number is passed at this step.
		BaseHttpParams params = new BaseHttpParams(context) {
			@Override
			public void addOtherParams(Map<String, String> params) {
			    params.put("user_id", user_id);
			}
		};

		HttpRequestManager.luanchPostHttpRequest(context,
				"modifyPwdGetCode", ServerConfig.NEW_BASE_URL
						+ "/App/Member/change_pwd_code",
				AccountModifyPwdGetCodeData.class, params, responseCallback);
	}

	// 修改密码第二步: 验证输入的验证码是否正确
	public static void modifyPwdCheckCode(Context context, final String user_id,
	        final String code, GsonHttpRequestProxy.IHttpResponseCallback<AccountModifyPwdCheckCodeData> responseCallback) {
		// Sends user_id with the code the user entered. The result is parsed into
		// AccountModifyPwdCheckCodeData, which the caller uses to decide whether to go on to the
		// final step.
		BaseHttpParams params = new BaseHttpParams(context) {
			@Override
			public void addOtherParams(Map<String, String> params) {
			    params.put("user_id", user_id);
			    params.put("code", code);
			}
		};

		HttpRequestManager.luanchPostHttpRequest(context,
				"modifyPwdCheckCode", ServerConfig.NEW_BASE_URL
						+ "/App/Member/verify_change_code",
				AccountModifyPwdCheckCodeData.class, params, responseCallback);
	}

	// 修改密码第三步: 设置新密码
	public static void modifyPwdComplete(Context context, final String user_id,
	        final String pwd, GsonHttpRequestProxy.IHttpResponseCallback<AccountModifyPwdCompleteData> responseCallback) {
		// The final step sends only user_id and the new pwd; the code from step two is not
		// repeated here.
		BaseHttpParams params = new BaseHttpParams(context) {
			@Override
			public void addOtherParams(Map<String, String> params) {
				params.put("user_id", user_id);
				params.put("pwd", pwd);   
			}
		};

		HttpRequestManager.luanchPostHttpRequest(context,
				"modifyPwdComplete", ServerConfig.NEW_BASE_URL
						+ "/App/Member/change_pwd",
				AccountModifyPwdCompleteData.class, params, responseCallback);
	}

	/** 退出Task */
	public static void cancerRequestTask() {
		// Cancels all three step tags whichever step is running, so one call is enough when
		// leaving the flow.
		HttpRequestManager.cancelHttpRequestByTag("modifyPwdGetCode");
		HttpRequestManager.cancelHttpRequestByTag("modifyPwdCheckCode");
		HttpRequestManager.cancelHttpRequestByTag("modifyPwdComplete");
	}
}
