/*
 * Loads one appraisal's detail and, separately, pages of the comments under it, each through its
 * own POST with its own tag. The two requests are independent, and cancelTask cancels both tags
 * together. A screen that shows both can therefore stop every pending load with one call.
 */
package com.brinofen.app.manager.profile.order.evaluate;

import android.content.Context;

import com.brinofen.app.bean.profile.order.evaluate.EvaluateDetailBean;
import com.brinofen.app.bean.profile.order.evaluate.EvaluateDetailEvaluateBean;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

public class EvaluateDetailManager
{
	//每页数量
	public static final int PAGE_SIZE = 10;
	/**
	 * Mutable shared page counter starting at 1. Neither load method reads it, so paging state
	 * lives with callers, who pass page and PAGE_SIZE in.
	 */
	public static int PAGE = 1;
	
	public static void loadDetail(Context context,final String mAppraiseId,
			final String userId,GsonHttpRequestProxy.IHttpResponseCallback<EvaluateDetailBean> callback)
	{
		BaseHttpParams params = new BaseHttpParams(context){

			@Override
			public void addOtherParams(Map<String, String> map) 
			{
				map.put("appraise_id", mAppraiseId);
				map.put("user_id", userId);
			}
			
		};
		
		HttpRequestManager.luanchPostHttpRequest(context, "loadDetail", ServerConfig.NEW_BASE_URL
				+ "/Shop/Goods/appraise_detail", EvaluateDetailBean.class, params, callback);
	}
	
	/**
	 * 获取评论列表
	 * @param context
	 * @param appraiseId
	 * @param page
	 * @param page_size
	 * @param callback
	 */
	public static void loadDetailEvaluate(Context context,final String appraiseId,
			final int page,final int page_size,GsonHttpRequestProxy.IHttpResponseCallback<EvaluateDetailEvaluateBean> callback)
	{
		BaseHttpParams params = new BaseHttpParams(context){

			@Override
			public void addOtherParams(Map<String, String> map) 
			{
				map.put("appraise_id", appraiseId);
				// The map holds only strings, so the int page values are converted first; for
				// example, page 2 with page_size 10 sends "2" and "10".
				map.put("page", String.valueOf(page));
				map.put("page_size", String.valueOf(page_size));
			}
			
		};
		
		HttpRequestManager.luanchPostHttpRequest(context, "loadDetailEvaluate", ServerConfig.NEW_BASE_URL
				+ "/Shop/Goods/appraise_comment", EvaluateDetailEvaluateBean.class, params, callback);
	}
	
	public static void cancelTask()
	{
		HttpRequestManager.cancelHttpRequestByTag("loadDetail");
		HttpRequestManager.cancelHttpRequestByTag("loadDetailEvaluate");
	}
}
