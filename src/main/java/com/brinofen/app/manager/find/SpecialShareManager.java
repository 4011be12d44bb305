/*
 * Posts a paged request for the share list of one favorite, identified by fa_id, with the reply
 * parsed into SpecialShareBase. The request is cancelled by the tag "loadShareData".
 */
package com.brinofen.app.manager.find;

import android.content.Context;
import android.text.TextUtils;

import com.brinofen.app.bean.find.SpecialShareBase;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 特辑 share加载
 *
 */
public class SpecialShareManager {

	/**
	 * loadShareData does not read this value; it sends the caller's page_size argument instead.
	 */
	public static int PAGE_SIZE = 10;

	public static void loadShareData(Context context, final String faId,final int page ,final int page_size,final String userId, GsonHttpRequestProxy.IHttpResponseCallback<SpecialShareBase> callback) {
		// 创建HttpParams
		BaseHttpParams httpParams = new BaseHttpParams(context) {
			@Override
			public void addOtherParams(Map<String, String> params) {
				params.put("fa_id", faId);
				params.put("page", String.valueOf(page));
				params.put("page_size",  String.valueOf(page_size));
				// This uses the same fallback as the header request: an empty or null userId
				// becomes "0". So page 2 with page_size 10 and no user sends page=2, page_size=10,
				// user_id=0.
				if(!TextUtils.isEmpty(userId)){
					params.put("user_id", userId);
				}else{
					params.put("user_id", "0");
				}

			};

		};
		// 创建请求任务
		HttpRequestManager.luanchPostHttpRequest(context,
				"loadShareData", ServerConfig.NEW_BASE_URL + "/social/favorite/getOneFavsShareList",
				SpecialShareBase.class, httpParams, callback);
	}

	/**
	 * 取消任务
	 */
	public static void cancelTask() {
		HttpRequestManager.cancelHttpRequestByTag("loadShareData");
	}

}
