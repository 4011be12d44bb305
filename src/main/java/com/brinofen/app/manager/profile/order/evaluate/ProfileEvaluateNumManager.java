/*
 * Requests appraisal statistics for a user from the Apistore appraise_statistics endpoint. The
 * reply is parsed into ProfileEvaluateNumBean, and cancelTask cancels the request by its tag.
 */
package com.brinofen.app.manager.profile.order.evaluate;

import android.content.Context;

import com.brinofen.app.bean.profile.order.evaluate.ProfileEvaluateNumBean;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 获取未评论商品数量
 *
 */
public class ProfileEvaluateNumManager 
{
	public static void loadNum(Context context,final String userId,GsonHttpRequestProxy.IHttpResponseCallback<ProfileEvaluateNumBean> callback)
	{
		BaseHttpParams params = new BaseHttpParams(context){

			@Override
			public void addOtherParams(Map<String, String> map) 
			{
				// Only user_id is sent, so the statistics depend on the user alone, not on any
				// goods item.
				map.put("user_id", userId);
			}
			
		};
		
		// The tag "loadNum" matches the one EvaluateAllNumManager uses, although that class posts
		// to the Shop/Goods appraise_statistics path instead.
		HttpRequestManager.luanchPostHttpRequest(context, "loadNum", ServerConfig.NEW_BASE_URL
				+ "/Apistore/OrderAppraise/appraise_statistics", ProfileEvaluateNumBean.class, params, callback);
	}
	
	public static void cancelTask()
	{
		HttpRequestManager.cancelHttpRequestByTag("loadNum");
	}
}
