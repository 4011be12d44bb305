/*
 * Requests the list of categories for sharing, and lets the caller cancel that request. Both
 * methods use the same literal tag, so the cancel call reaches only requests started by
 * loadSelectCategory.
 */
package com.brinofen.app.manager.display.category;

import android.content.Context;

import com.brinofen.app.bean.display.category.SelectCategoryInfo;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy.IHttpResponseCallback;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

public class CategorySelectManager {

	public static void loadSelectCategory(Context context,
			IHttpResponseCallback<SelectCategoryInfo> callback) {
		// No extra fields are added here, so the request carries only what BaseHttpParams itself
		// builds from the context.
		BaseHttpParams httpParams = new BaseHttpParams(context) {
			@Override
			public void addOtherParams(Map<String, String> params) {
			}
		};
		final String tag = "loadSelectCategory";
		final String url = ServerConfig.NEW_BASE_URL + "/Social/Topic/shareAllClass";
		HttpRequestManager.luanchPostHttpRequest(
				context, 
				tag, 
				url, 
				SelectCategoryInfo.class,
				httpParams, 
				callback);
	}

	public static void clearLoadSelectCategoryTask() {
		final String tag = "loadSelectCategory";
		HttpRequestManager.cancelHttpRequestByTag(tag);
	}
}
