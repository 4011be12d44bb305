/*
 * Sends a POST that deletes one appraisal, given its id and the user's id. The reply is parsed as
 * a plain BaseBean, and cancelTask drops the request by its tag.
 */
package com.brinofen.app.manager.profile.order.evaluate;

import android.content.Context;

import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

public class EvaluateDeleteManager 
{
	public static void deleteEvaluate(Context context,final String appraiseId,
			final String userId,GsonHttpRequestProxy.IHttpResponseCallback<BaseBean> callback)
	{
		BaseHttpParams params = new BaseHttpParams(context){

			@Override
			public void addOtherParams(Map<String, String> map) 
			{
				map.put("appraise_id", appraiseId);
				map.put("user_id", userId);
			}
			
		};
		
		// The tag "deleteEvaluate" is also the one EvaluateDeleteOrderManager passes when it
		// deletes a comment.
		HttpRequestManager.luanchPostHttpRequest(context, "deleteEvaluate", ServerConfig.NEW_BASE_URL
				+ "/Apistore/OrderAppraise/del_appraise", BaseBean.class, params, callback);
	}
	
	public static void cancelTask()
	{
		HttpRequestManager.cancelHttpRequestByTag("deleteEvaluate");
	}
}
