/*
 * Posts a paged request for stores tied to a pair of users, passing userID and tUserId unchanged.
 * The reply is parsed into StoreBaseBean, and the request is cancelled by the tag "loadStoreData".
 */
package com.brinofen.app.manager.find;

import android.content.Context;

import com.brinofen.app.bean.find.StoreBaseBean;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * profileStore 数据加载类
 */
public class ProfileStoreManager {

	/**
	 * addOtherParams reads this static when it fills the params. The value in effect at that
	 * moment is the page_size that gets sent.
	 */
	public static int PAGE_SIZE = 10;

	public static void loadStoreData(Context context,
			final String userID,final String tUserId,final int page,
			GsonHttpRequestProxy.IHttpResponseCallback<StoreBaseBean> callback) {
		// 创建HttpParams
		BaseHttpParams httpParams = new BaseHttpParams(context) {
			@Override
			public void addOtherParams(Map<String, String> params) {
				params.put("user_id", userID);
				params.put("t_user_id", tUserId);
				params.put("page",String.valueOf(page));
				params.put("page_size", String.valueOf(PAGE_SIZE));
			};
		};
		// 创建请求任务
		HttpRequestManager.luanchPostHttpRequest(context,
				"loadStoreData", ServerConfig.NEW_BASE_URL + "/Social/Favorite/getRelationStore",
				StoreBaseBean.class, httpParams, callback);
	}

	/**
	 * 取消任务
	 */
	public static void cancelTask() {
		HttpRequestManager.cancelHttpRequestByTag("loadStoreData");
	}

}
