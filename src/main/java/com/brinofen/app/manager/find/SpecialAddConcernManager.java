/*
 * Posts an add-favorite request with from_id, user_id and follow_type taken from the caller. The
 * reply is parsed as a plain BaseBean, and the request is cancelled by the tag "loadAddConcern".
 */
package com.brinofen.app.manager.find;

import android.content.Context;

import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 特辑添加 liked
 *
 */
public class SpecialAddConcernManager {

	public static void loadAddConcern(Context context,
			final  String mFromId, final String  UserId, final String mFollowType,
			GsonHttpRequestProxy.IHttpResponseCallback<BaseBean> callback) {
		// 创建HttpParams
		BaseHttpParams httpParams = new BaseHttpParams(context) {
			@Override
			public void addOtherParams(Map<String, String> params) {
				// All three values go in unchecked. Unlike the header and share loaders, no
				// default is substituted for an empty user id.
				params.put("from_id", mFromId);
				params.put("user_id", UserId);
				params.put("follow_type", mFollowType);
			};
		};
		// 创建请求任务
		HttpRequestManager.luanchPostHttpRequest(context,
				"loadAddConcern", ServerConfig.NEW_BASE_URL + "/Social/Favorite/addFavorite",
				BaseBean.class, httpParams, callback);
	}

	/**
	 * 取消任务
	 */
	public static void cancelTask() {
		HttpRequestManager.cancelHttpRequestByTag("loadAddConcern");
	}

}
