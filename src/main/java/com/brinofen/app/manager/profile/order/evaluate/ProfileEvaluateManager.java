/*
 * Loads two paged lists for a user: goods still waiting for an appraisal, and goods already
 * appraised, the second also ordered by a sort value. Each is a POST, with page and page_size
 * converted to strings, whose reply is parsed into its own bean. Each is tagged so that cancelTask
 * can cancel both.
 */
package com.brinofen.app.manager.profile.order.evaluate;

import android.content.Context;

import com.brinofen.app.bean.profile.order.evaluate.EvaluateBean;
import com.brinofen.app.bean.profile.order.evaluate.UnEvaluateBean;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

public class ProfileEvaluateManager 
{
	//每页数量
	public static final int PAGE_SIZE = 10;
	/**
	 * Unlike the PAGE fields in EvaluateAllManager, EvaluateDetailManager and
	 * EvaluateOrderManager, this one is final. Callers cannot advance it and must track the
	 * current page themselves.
	 */
	public static final int PAGE = 1;
	
	/**
	 * 待评论的商品列表
	 * @param context
	 * @param userId
	 * @param page
	 * @param page_size
	 * @param callback
	 */
	public static void loadUnEvaluate(Context context,final String userId,
			final int page,final int page_size,GsonHttpRequestProxy.IHttpResponseCallback<UnEvaluateBean> callback)
	{
		BaseHttpParams params = new BaseHttpParams(context) 
		{
			@Override
			public void addOtherParams(Map<String, String> map) 
			{
				map.put("user_id", userId);
				// The map holds only strings, so the ints are converted first; for example, page 1
				// with PAGE_SIZE 10 sends "1" and "10".
				map.put("page", String.valueOf(page));
				map.put("page_size", String.valueOf(page_size));
			}
		};
		
		HttpRequestManager.luanchPostHttpRequest(context, "loadUnEvaluate", ServerConfig.NEW_BASE_URL
				+ "/Apistore/OrderAppraise/wait_appraise_list", UnEvaluateBean.class, params, callback);
	}
	
	
	/**
	 * 已评论的商品列表
	 * @param context
	 * @param sort
	 * @param userId
	 * @param page
	 * @param page_size
	 * @param callback
	 */
	public static void loadEvaluate(Context context,final String sort,final String userId,
			final int page,final int page_size,GsonHttpRequestProxy.IHttpResponseCallback<EvaluateBean> callback)
	{
		BaseHttpParams params = new BaseHttpParams(context) 
		{
			@Override
			public void addOtherParams(Map<String, String> map) 
			{
				// sort is passed through exactly as given, so the caller decides its values.
				map.put("sort", sort);
				map.put("user_id", userId);
				map.put("page", String.valueOf(page));
				map.put("page_size", String.valueOf(page_size));
			}
		};
		
		HttpRequestManager.luanchPostHttpRequest(context, "loadEvaluate", ServerConfig.NEW_BASE_URL
				+ "/Apistore/OrderAppraise/appraise_list", EvaluateBean.class, params, callback);
	}

	public static void cancelTask()
	{
		HttpRequestManager.cancelHttpRequestByTag("loadUnEvaluate");
		HttpRequestManager.cancelHttpRequestByTag("loadEvaluate");
	}
}
