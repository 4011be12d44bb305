/*
 * Builds and sends the POST request that fetches one page of appraisals for a goods item and user,
 * narrowed by a caller-supplied filter value. The reply is parsed into EvaluateAllBean and handed
 * to the caller's callback, and cancelTask cancels the request by its tag.
 */
package com.brinofen.app.manager.profile.order.evaluate;

import android.content.Context;

import com.brinofen.app.bean.profile.order.evaluate.EvaluateAllBean;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

public class EvaluateAllManager 
{
	//每页数量
	public static final int PAGE_SIZE = 10;
	/**
	 * Mutable shared page counter starting at 1. loadAppraiseList never reads it, so callers must
	 * pass the page in explicitly.
	 */
	public static int PAGE = 1;
	
	/**
	 * 加载所有评论
	 * @param context
	 * @param goodsId
	 * @param userId
	 * @param filter
	 * @param page
	 * @param page_size
	 * @param callback
	 */
	public static void loadAppraiseList(Context context,final String goodsId,final String userId,
			final String filter,final int page,final int page_size,GsonHttpRequestProxy.IHttpResponseCallback<EvaluateAllBean> callback)
	{
		BaseHttpParams params = new BaseHttpParams(context) 
		{
			@Override
			public void addOtherParams(Map<String, String> map) 
			{
				map.put("goods_id", goodsId);
				map.put("user_id", userId);
				map.put("filter", filter);
				map.put("page", String.valueOf(page));
				map.put("page_size", String.valueOf(page_size));
			}
		};
		
		// cancelTask cancels the request by the tag given here, so the two strings must stay
		// equal.
		HttpRequestManager.luanchPostHttpRequest(context, "loadAppraiseList", ServerConfig.NEW_BASE_URL
				+ "/Shop/Goods/appraise_list", EvaluateAllBean.class, params, callback);
	}
	
	public static void cancelTask()
	{
		HttpRequestManager.cancelHttpRequestByTag("loadAppraiseList");
	}
}
