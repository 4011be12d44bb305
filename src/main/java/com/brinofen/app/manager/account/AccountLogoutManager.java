/*
 * Logs the current user out by posting to member/login_out on the older base URL with no extra
 * fields, parsing the reply as BaseBean. clearAccountLogoutTask cancels it by the shared
 * "accountLogout" tag.
 */
package com.brinofen.app.manager.account;

import android.content.Context;

import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

public class AccountLogoutManager {

	/**
	 * 退出登录
	 */
	public static void accountLogout(Context context,
			GsonHttpRequestProxy.IHttpResponseCallback<BaseBean> responseCallback) {
		BaseHttpParams params = new BaseHttpParams(context) {

			// Adds nothing, so the request carries only what BaseHttpParams puts in by itself.
			@Override
			public void addOtherParams(Map<String, String> params) {

			}
		};
		HttpRequestManager.luanchPostHttpRequest(context,
				"accountLogout", ServerConfig.BASE_URL
						+ "/member/login_out", BaseBean.class, params,
				responseCallback);
	}

	/**
	 * 清除 登出任务
	 */
	public static void clearAccountLogoutTask() {
		HttpRequestManager.cancelHttpRequestByTag("accountLogout");
	}
}
