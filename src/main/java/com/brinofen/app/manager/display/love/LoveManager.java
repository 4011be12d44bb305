/*
 * Fetches the list of users who liked one shared item, identified by share_id. The caller can
 * cancel that fetch through the loadShareLoverList tag, which both methods use.
 */
package com.brinofen.app.manager.display.love;

import android.content.Context;

import com.brinofen.app.bean.display.love.LoveListInfo;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy.IHttpResponseCallback;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

public class LoveManager {
	
	public static void loadShareLoverList(Context context,final String shareId,IHttpResponseCallback<LoveListInfo> callback){
		BaseHttpParams httpParams = new BaseHttpParams(context) {
			@Override
			public void addOtherParams(Map<String, String> params) {
				// shareId is the only field added, and it is put without an emptiness check.
				params.put("share_id", shareId);
			}
		};
		final String tag = "loadShareLoverList";
		final String url = ServerConfig.NEW_BASE_URL + "/Social/Comment/love_list";
		HttpRequestManager.luanchPostHttpRequest(
				context, 
				tag, 
				url, 
				LoveListInfo.class, 
				httpParams, 
				callback);
	}

	/**
	 * Cancels by the same literal tag used when the request was launched.
	 */
	public static void clearLoadShareLoverListTask() {
		final String tag = "loadShareLoverList";
		HttpRequestManager.cancelHttpRequestByTag(tag);
	}
}
