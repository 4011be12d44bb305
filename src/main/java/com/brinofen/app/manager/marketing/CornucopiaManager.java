/*
 * Fetches a user's activity tip data by POST and parses it into CornucopiaTipInfo;
 * clearLoadCornucopiaTipDatasTask cancels by the same tag the load starts under.
 */
package com.brinofen.app.manager.marketing;

import android.content.Context;
import android.text.TextUtils;

import com.brinofen.app.bean.marketing.CornucopiaTipInfo;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 功能描述：聚宝模块业务管理层
 */
public class CornucopiaManager {
	
	private static final String TAG_LOAD_CORNUCOPIA_DATAS = "loadCornucopiaTipDatas";
	
	
	/**
	 * 函数功能描述：加载聚宝提示信息
	 * @param context  上下文
	 * @param userId  用户ID
	 * @param callback  数据获取回调
	 */
	public static void loadCornucopiaTipDatas(final Context context, final String userId,
			GsonHttpRequestProxy.IHttpResponseCallback<CornucopiaTipInfo> callback) {
		BaseHttpParams baseParam = new BaseHttpParams(context) {
			@Override
			public void addOtherParams(Map<String, String> otherParams) {
				// user_id is added only when non-empty, so a null or empty ID produces a request
				// with no user_id key at all, rather than one with an empty value.
				if(!TextUtils.isEmpty(userId)){
					otherParams.put("user_id", userId);
				}
			}
		};
		// Registering under TAG_LOAD_CORNUCOPIA_DATAS is what lets the clear method find and
		// cancel this request.
		HttpRequestManager.luanchPostHttpRequest(context, TAG_LOAD_CORNUCOPIA_DATAS,
				ServerConfig.NEW_BASE_URL + "/Jubao/JuBao/get_activity_by_uid", CornucopiaTipInfo.class, baseParam, callback);
	}
	
	
	
	
	
	/**
	 * 函数功能描述：清除加载聚宝提示信息的任务
	 */
	public static void clearLoadCornucopiaTipDatasTask() {
		HttpRequestManager.cancelHttpRequestByTag(TAG_LOAD_CORNUCOPIA_DATAS);
	}
}
