/*
 * Posts a request for one favorite's header data, identified by fa_id, with the reply parsed into
 * FindSpecialBean. The request is cancelled by the tag "loadSpecial".
 */
package com.brinofen.app.manager.find;

import android.content.Context;
import android.text.TextUtils;

import com.brinofen.app.bean.find.FindSpecialBean;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 特辑头部信息加载
 *
 */
public class SpecialHeaderManager {

	public static void loadSpecial(Context context,final String faId,final String userId,
			GsonHttpRequestProxy.IHttpResponseCallback<FindSpecialBean> callback) {
		// 创建HttpParams
		BaseHttpParams httpParams = new BaseHttpParams(context) {
			@Override
			public void addOtherParams(Map<String, String> params) {
				params.put("fa_id", faId);
				// A null or empty userId is replaced by the literal "0", so user_id is always
				// present in this request. For example, userId "" sends user_id=0, while "42"
				// sends user_id=42.
				if(!TextUtils.isEmpty(userId)){
					params.put("user_id", userId);
				}else{
					params.put("user_id", "0");
				}

			};
		};
		// 创建请求任务
		HttpRequestManager.luanchPostHttpRequest(context,
				"loadSpecial", ServerConfig.NEW_BASE_URL + "/social/favorite/getOneFavorite",
				FindSpecialBean.class, httpParams, callback);
	}

	/**
	 * 取消任务
	 */
	public static void cancelTask() {
		HttpRequestManager.cancelHttpRequestByTag("loadSpecial");
	}

}
