/*
 * Posts a reply to an appraisal and returns a BaseBean to the callback. The request carries the
 * replying user, the appraisal, the text, the id being replied to, and the user id of that target.
 * cancelTask cancels it by its tag.
 */
package com.brinofen.app.manager.profile.order.evaluate;

import android.content.Context;

import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

public class EvaluateReplyManager
{
	public static void commintEvaluate(Context context,final String userId,
			final String appraiseId,final String content,final String replyId,
			final String parentUserId,GsonHttpRequestProxy.IHttpResponseCallback<BaseBean> callback)
	{
		BaseHttpParams params = new BaseHttpParams(context){

			@Override
			public void addOtherParams(Map<String, String> map) 
			{
				map.put("user_id", userId);
				map.put("appraise_id", appraiseId);
				map.put("content", content);
				// All five values are passed through unchecked, so the meaning of an empty
				// reply_id or parent_user_id is left to the server.
				map.put("reply_id", replyId);
				map.put("parent_user_id", parentUserId);
			}
			
		};

		HttpRequestManager.luanchPostHttpRequest(context, "commintEvaluate", ServerConfig.NEW_BASE_URL
				+ "/Apistore/OrderAppraise/comment_appraise", BaseBean.class, params, callback);
	}
	
	public static void cancelTask()
	{
		HttpRequestManager.cancelHttpRequestByTag("commintEvaluate");
	}
}
