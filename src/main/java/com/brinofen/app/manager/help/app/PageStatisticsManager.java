/*
 * Posts page-visit records to the server. markPage sends the page uri and identifier and discards
 * the reply, while markPageRecord accepts a caller's callback. Each request is tagged
 * "markPageRecord", which clearAppVersionDatasTask uses to cancel pending ones.
 */
package com.brinofen.app.manager.help.app;

import android.content.Context;

import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

public class PageStatisticsManager {

	public static void markPage(final Context context, final String uri, final String page_identify) {
		// Both callback methods are empty, so success and failure are ignored.
		markPageRecord(context, uri, page_identify, new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {

			@Override
			public void httpResponseSuccess(int requestCode, BaseBean response) {
			}

			@Override
			public void httpResponseEror(int errorCode, String result) {
			}
		});
	}

	public static void markPageRecord(final Context context, final String uri, final String page_identify,
			GsonHttpRequestProxy.IHttpResponseCallback<BaseBean> callback) {
		// The anonymous subclass adds uri and page_identify on top of the parameters
		// BaseHttpParams builds from the context.
		BaseHttpParams params = new BaseHttpParams(context) {

			@Override
			public void addOtherParams(Map<String, String> params) {
				params.put("uri", uri);
				params.put("page_identify", page_identify);
			}
		};

		HttpRequestManager.luanchPostHttpRequest(context, "markPageRecord", ServerConfig.NEW_BASE_URL
				+ "/Apistore/Sensors/page_record", BaseBean.class, params, callback);
	}

	public static void clearAppVersionDatasTask() {
		// Cancels every pending request tagged "markPageRecord".
		HttpRequestManager.cancelHttpRequestByTag("markPageRecord");
	}
}
