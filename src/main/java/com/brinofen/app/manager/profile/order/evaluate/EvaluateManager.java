/*
 * Wraps four appraisal actions for the current user: publishing a new appraisal with scores and
 * pictures, appending to one, editing one, and fetching one. Each is a POST whose reply is parsed
 * into the given bean class. None of the methods takes a user id; each reads it from
 * ZinTaoApplication.getUserId_2() inside addOtherParams. Every request has a distinct tag, and
 * cancelTask cancels all four at once.
 */
package com.brinofen.app.manager.profile.order.evaluate;

import android.content.Context;

import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.profile.order.evaluate.EvaluateMessageBean;
import com.brinofen.app.bean.profile.order.evaluate.EvaluateSucData;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

public class EvaluateManager 
{
	/**
	 * 发表评论
	 * @param context
	 * @param product_id
	 * @param orderSn
	 * @param goods_score
	 * @param service_score
	 * @param shipping_score
	 * @param content
	 * @param appraise_pic
	 * @param post_share
	 * @param callback
	 */
	public static void publishEvaluate(Context context,final String product_id,final String orderSn,final String goods_score,
			final String service_score,final String shipping_score,final String content,final String appraise_pic,
			final String post_share,GsonHttpRequestProxy.IHttpResponseCallback<EvaluateSucData> callback)
	{
		BaseHttpParams params = new BaseHttpParams(context){

			@Override
			public void addOtherParams(Map<String, String> map) {
				// The scores are passed through as strings exactly as the caller gives them, with
				// no range check here.
				map.put("order_sn", orderSn);
				map.put("product_id", product_id);
				map.put("goods_score", goods_score);
				map.put("service_score", service_score);
				map.put("shipping_score", shipping_score);
				map.put("content", content);
				map.put("appraise_pic", appraise_pic);
				map.put("post_share", post_share);
				// The user id comes from the application, not the caller, so the appraisal is
				// posted for whatever getUserId_2 returns when addOtherParams runs.
				map.put("user_id", ZinTaoApplication.getUserId_2());
			}
			
		};

		// The reply is parsed as EvaluateSucData rather than as a plain BaseBean, unlike the other
		// three actions.
		HttpRequestManager.luanchPostHttpRequest(context, "publishEvaluate", ServerConfig.NEW_BASE_URL
				+ "/Apistore/OrderAppraise/post_appraise", EvaluateSucData.class, params, callback);
	}
	
	
	/**
	 * 追加评论
	 * @param context
	 * @param appraise_id
	 * @param content
	 * @param callback
	 */
	public static void appendEvaluate(Context context,final String appraise_id,
			final String content,GsonHttpRequestProxy.IHttpResponseCallback<BaseBean> callback)
	{
		BaseHttpParams params = new BaseHttpParams(context){

			@Override
			public void addOtherParams(Map<String, String> map) {
				// Appending sends only the appraisal id, the user id and the new text; scores and
				// pictures are not part of this request.
				map.put("appraise_id", appraise_id);
				map.put("user_id", ZinTaoApplication.getUserId_2());
				map.put("content", content);
			}
			
		};

		HttpRequestManager.luanchPostHttpRequest(context, "appendEvaluate", ServerConfig.NEW_BASE_URL
				+ "/Apistore/OrderAppraise/append_appraise", BaseBean.class, params, callback);
	}
	
	
	/**
	 * 编辑评论
	 * @param context
	 * @param appraise_id
	 * @param content
	 * @param goods_score
	 * @param callback
	 */
	public static void editEvaluate(Context context,final String appraise_id,
			final String content,final String goods_score,GsonHttpRequestProxy.IHttpResponseCallback<BaseBean> callback)
	{
		BaseHttpParams params = new BaseHttpParams(context){

			@Override
			public void addOtherParams(Map<String, String> map) {
				map.put("appraise_id", appraise_id);
				map.put("user_id", ZinTaoApplication.getUserId_2());
				map.put("content", content);
				// Editing can change only the text and goods_score. The service and shipping
				// scores set when publishing are not sent.
				map.put("goods_score", goods_score);
			}
			
		};

		HttpRequestManager.luanchPostHttpRequest(context, "editEvaluate", ServerConfig.NEW_BASE_URL
				+ "/Apistore/OrderAppraise/edit_appraise", BaseBean.class, params, callback);
	}
	
	
	/**
	 * 获取一条评价信息
	 * @param context
	 * @param appraise_id
	 * @param callback
	 */
	public static void evaluateDetailMessage(Context context,final String appraise_id,
			GsonHttpRequestProxy.IHttpResponseCallback<EvaluateMessageBean> callback)
	{
		BaseHttpParams params = new BaseHttpParams(context){

			@Override
			public void addOtherParams(Map<String, String> map) {
				// Fetching one appraisal needs just its id plus the current user id.
				map.put("appraise_id", appraise_id);
				map.put("user_id", ZinTaoApplication.getUserId_2());
			}
			
		};

		HttpRequestManager.luanchPostHttpRequest(context, "evaluateDetailMessage", ServerConfig.NEW_BASE_URL
				+ "/Apistore/OrderAppraise/get_appraise", EvaluateMessageBean.class, params, callback);
	}
	
	
	/**
	 * Cancels by the four tags above. If a tag changes in one of the methods, it must change here
	 * too, or that request can no longer be cancelled through this method.
	 */
	public static void cancelTask()
	{
		HttpRequestManager.cancelHttpRequestByTag("publishEvaluate");
		HttpRequestManager.cancelHttpRequestByTag("appendEvaluate");
		HttpRequestManager.cancelHttpRequestByTag("editEvaluate");
		HttpRequestManager.cancelHttpRequestByTag("evaluateDetailMessage");
	}
}
