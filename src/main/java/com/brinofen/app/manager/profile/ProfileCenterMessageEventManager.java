/*
 * Loads one page of activity carousel entries with a POST that carries the caller's page and the
 * fixed PAGE_SIZE. clearLoadMessageEventTask cancels the request through the loadMessageEvent tag.
 */
package com.brinofen.app.manager.profile;

import android.content.Context;

import com.brinofen.app.bean.profile.ProfileCenterEventListInfo;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 获取活动接口
 */
public class ProfileCenterMessageEventManager {

	/**
	 * The starting page number for callers. Nothing in this class reads it, so callers must pass
	 * it as page themselves on the first request.
	 */
	public static final int FIRST_PAGE = 1;

	public static final int PAGE_SIZE = 10;

	public static void loadMessageEvent(Context context, final int page,GsonHttpRequestProxy.IHttpResponseCallback<ProfileCenterEventListInfo> callback) {

		BaseHttpParams params = new BaseHttpParams(context) {

			@Override
			public void addOtherParams(Map<String, String> map) {
				// page is sent as passed, and PAGE_SIZE fixes every request at 10 items.
				map.put("page", String.valueOf(page));
				map.put("page_size", String.valueOf(PAGE_SIZE));
			}
		};

		HttpRequestManager.luanchPostHttpRequest(context, "loadMessageEvent",
				ServerConfig.NEW_BASE_URL + "/Apistore/Cms/activity_carousel",
				ProfileCenterEventListInfo.class, params, callback);

	}

	public static void clearLoadMessageEventTask() {
		HttpRequestManager.cancelHttpRequestByTag("loadMessageEvent");
	}

}
