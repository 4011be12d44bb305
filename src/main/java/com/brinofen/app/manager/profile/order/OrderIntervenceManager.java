/*
 * Asks for platform involvement in a refund: loadIntervent posts the refund number, user id,
 * contact email and mobile, and a reason to the OrderRefund platform_involvement endpoint,
 * returning a BaseBean to the callback, and cancleTask passes the same tag, "loadIntervent", to
 * cancelHttpRequestByTag.
 */
package com.brinofen.app.manager.profile.order;

import android.content.Context;

import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 介入客服
 */
public class OrderIntervenceManager {
	
	/**
	 * Arguments run refund number, user id, mobile, then email, so callers must not swap the two
	 * contact strings; all five values are put with no null or empty check.
	 */
	public static void loadIntervent(Context context,final String mRefundSn,final String userId,
			final String mobile,final String email,final String reason,
                                     GsonHttpRequestProxy.IHttpResponseCallback<BaseBean> callback){
		
		BaseHttpParams params = new BaseHttpParams(context){
			@Override
			public void addOtherParams(Map<String, String> params) {
				params.put("refund_sn", mRefundSn);
				params.put("user_id", userId);
				params.put("email", email);
				params.put("mobile", mobile);
				// The reason argument is sent under the key "reson"; keep that key as written.
				params.put("reson", reason);
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, "loadIntervent", ServerConfig.NEW_BASE_URL+"/Apistore/OrderRefund/platform_involvement", BaseBean.class, params, callback); 
	}
	/**
	 * 取消请求
	 */
	public static void cancleTask() {
		HttpRequestManager.cancelHttpRequestByTag("loadIntervent");
	}
}
