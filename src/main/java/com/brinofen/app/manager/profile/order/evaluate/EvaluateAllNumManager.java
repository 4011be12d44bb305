/*
 * Requests appraisal counts for a goods item and user from the Shop/Goods appraise_statistics
 * endpoint. The reply is parsed into EvaluateAllNumBean for the callback, and cancelTask cancels
 * the request by its tag.
 */
package com.brinofen.app.manager.profile.order.evaluate;

import android.content.Context;

import com.brinofen.app.bean.profile.order.evaluate.EvaluateAllNumBean;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 获取评论数量
 *
 */
public class EvaluateAllNumManager 
{
	public static void loadNum(Context context,final String goodsId,final String userid,GsonHttpRequestProxy.IHttpResponseCallback<EvaluateAllNumBean> callback)
	{
		BaseHttpParams params = new BaseHttpParams(context){

			@Override
			public void addOtherParams(Map<String, String> map) 
			{
				// Only goods_id and user_id are sent. The arguments are final locals so that the
				// anonymous subclass can read them.
				map.put("goods_id", goodsId);
				map.put("user_id", userid);
			}
			
		};
		
		// The tag "loadNum" is the same string that ProfileEvaluateNumManager passes for its own
		// request.
		HttpRequestManager.luanchPostHttpRequest(context, "loadNum", ServerConfig.NEW_BASE_URL
				+ "/Shop/Goods/appraise_statistics", EvaluateAllNumBean.class, params, callback);
	}
	
	public static void cancelTask()
	{
		HttpRequestManager.cancelHttpRequestByTag("loadNum");
	}
}
