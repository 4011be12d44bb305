/*
 * Sends a POST that deletes a comment under an appraisal, identified by the appraisal, user and
 * comment ids. A BaseBean goes to the callback, and cancelTask cancels the request by its tag.
 */
package com.brinofen.app.manager.profile.order.evaluate;

import android.content.Context;

import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 删除订单中的评论
 * 
 */
public class EvaluateDeleteOrderManager 
{
	public static void deleteEvaluate(Context context,final String appraiseId,final String userId,
			final String commentId,GsonHttpRequestProxy.IHttpResponseCallback<BaseBean> callback)
	{
		BaseHttpParams params = new BaseHttpParams(context){

			@Override
			public void addOtherParams(Map<String, String> map) 
			{
				map.put("appraise_id", appraiseId);
				map.put("user_id", userId);
				// comment_id selects the comment to remove. EvaluateDeleteManager differs: it
				// sends only appraise_id and user_id, to del_appraise.
				map.put("comment_id", commentId);
			}
			
		};
		
		HttpRequestManager.luanchPostHttpRequest(context, "deleteEvaluate", ServerConfig.NEW_BASE_URL
				+ "/Apistore/OrderAppraise/del_comment", BaseBean.class, params, callback);
	}
	
	public static void cancelTask()
	{
		HttpRequestManager.cancelHttpRequestByTag("deleteEvaluate");
	}
}
