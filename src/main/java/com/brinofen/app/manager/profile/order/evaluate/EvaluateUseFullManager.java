/*
 * Sends a POST to userfull_appraise with an appraisal id, a user id and the caller's userFull
 * value. The reply is parsed as a BaseBean, and cancelTask cancels the request by the tag
 * "loadUseFull".
 */
package com.brinofen.app.manager.profile.order.evaluate;

import android.content.Context;

import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

public class EvaluateUseFullManager 
{
	public static void loadUseFull(Context context,final String appraiseId,
			final String userId,final String userFull,GsonHttpRequestProxy.IHttpResponseCallback<BaseBean> callback)
	{
		BaseHttpParams params = new BaseHttpParams(context){

			@Override
			public void addOtherParams(Map<String, String> map) 
			{
				map.put("appraise_id", appraiseId);
				map.put("user_id", userId);
				// The value is sent under the key usefull, not userFull; renaming the key changes
				// what the server receives.
				map.put("usefull", userFull);
			}
			
		};

		HttpRequestManager.luanchPostHttpRequest(context, "loadUseFull", ServerConfig.NEW_BASE_URL
				+ "/Apistore/OrderAppraise/userfull_appraise", BaseBean.class, params, callback);
	}
	
	public static void cancelTask()
	{
		HttpRequestManager.cancelHttpRequestByTag("loadUseFull");
	}
}
