/*
 * Fetches the goods of one order that await appraisal for a user, via a POST to
 * wait_order_appraise. An EvaluateOrderBean goes to the callback, and cancelTask cancels the
 * request by its tag.
 */
package com.brinofen.app.manager.profile.order.evaluate;

import android.content.Context;

import com.brinofen.app.bean.profile.order.evaluate.EvaluateOrderBean;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

public class EvaluateOrderManager 
{
	//每页数量
	public static final int PAGE_SIZE = 10;
	/**
	 * Mutable page counter starting at 1. loadOrderEvaluate sends no page parameters, so the
	 * request here reads neither this field nor PAGE_SIZE.
	 */
	public static int PAGE = 1;
	
	/**
	 * 订单中商品评论
	 * @param context
	 * @param userId
	 * @param orderSn
	 * @param callback
	 */
	public static void loadOrderEvaluate(Context context,final String userId,
			final String orderSn,GsonHttpRequestProxy.IHttpResponseCallback<EvaluateOrderBean> callback)
	{
		BaseHttpParams params = new BaseHttpParams(context) 
		{
			@Override
			public void addOtherParams(Map<String, String> map) 
			{
				map.put("user_id", userId);
				map.put("order_sn", orderSn);
			}
		};
		
		HttpRequestManager.luanchPostHttpRequest(context, "loadOrderEvaluate", ServerConfig.NEW_BASE_URL
				+ "/Apistore/OrderAppraise/wait_order_appraise", EvaluateOrderBean.class, params, callback);
	}
	
	public static void cancelTask()
	{
		HttpRequestManager.cancelHttpRequestByTag("loadOrderEvaluate");
	}
}
