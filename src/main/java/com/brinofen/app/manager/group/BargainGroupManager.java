/*
 * Loads the goods detail for one bargain by POSTing bargain_id to NEW_BASE_URL plus the
 * bargain_goods path, and lets the caller cancel that request by its tag.
 */
package com.brinofen.app.manager.group;

import android.content.Context;

import com.brinofen.app.bean.group.bargain.detail.BargainGroupGoodsData;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

public class BargainGroupManager {

	/**
	 * 取好物详情
	 * @param context 上下文
	 * @param bargainId 拼团id
	 */
	public static void getBargainGoodsDetail(final Context context, final String bargainId, 
			GsonHttpRequestProxy.IHttpResponseCallback<BargainGroupGoodsData> callback) {
		
		BaseHttpParams params = new BaseHttpParams(context) {
			
			@Override
			public void addOtherParams(Map<String, String> params) {
				
				// Only bargain_id is added; this request carries no user_id.
				params.put("bargain_id", bargainId);
			}
		};
		
		// The tag is spelled "getBargainGoodDetail", not the method name, and
		// clearBargainGoodDetailTask cancels by that exact string, so both must change together.
		HttpRequestManager.luanchPostHttpRequest(context, "getBargainGoodDetail", 
				new StringBuilder(ServerConfig.NEW_BASE_URL).
				append("/Bargain/Bargain/bargain_goods").toString(), BargainGroupGoodsData.class, params, callback);
	}
	
	/**
	 * 取消取好物详情的异步任务
	 */
	public static void clearBargainGoodDetailTask() {
		HttpRequestManager.cancelHttpRequestByTag("getBargainGoodDetail");
	}
}
