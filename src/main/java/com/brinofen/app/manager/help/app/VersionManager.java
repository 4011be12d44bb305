/*
 * Requests the latest app version from the server, delivering the parsed VersionInfo to the
 * caller's callback, and can cancel that request by its tag.
 */
package com.brinofen.app.manager.help.app;

import android.content.Context;

import com.brinofen.app.bean.help.app.VersionInfo;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 版本检查的数据管理
 */
public class VersionManager {

	/**
	 * 加载请求最新版本
	 * 
	 * @param context
	 * @param callback
	 */
	public static void loadAppVersionDatas(final Context context, GsonHttpRequestProxy.IHttpResponseCallback<VersionInfo> callback) {

		// No extra fields are added; only the parameters BaseHttpParams supplies itself are sent.
		BaseHttpParams params = new BaseHttpParams(context) {

			@Override
			public void addOtherParams(Map<String, String> params) {

			}
		};

		// The "loadAppVersionDatas" tag is what clearAppVersionDatasTask cancels; this request
		// uses BASE_URL, not NEW_BASE_URL.
		HttpRequestManager.luanchPostHttpRequest(context, "loadAppVersionDatas", ServerConfig.BASE_URL + "/member/version_check",
				VersionInfo.class, params, callback);
	}

	public static void clearAppVersionDatasTask() {
		HttpRequestManager.cancelHttpRequestByTag("loadAppVersionDatas");
	}
}
