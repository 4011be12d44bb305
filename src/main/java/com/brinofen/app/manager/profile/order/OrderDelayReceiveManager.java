/*
 * Sends a delay-receive request for one order: loadDelayReceive puts user_id and order_sn into an
 * anonymous BaseHttpParams and posts it to the UserOrder delay_receive endpoint, handing a
 * BaseBean to the callback, while cancelTask passes the same tag string to cancelHttpRequestByTag.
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
 * 延迟收货
 */
public class OrderDelayReceiveManager {
	
	/**
	 * 请求延迟收货
	 * @param userId
	 * @param orderSn
	 * @param callback
	 */
	public static void loadDelayReceive(Context context,final String userId,final String orderSn,
                                        GsonHttpRequestProxy.IHttpResponseCallback<BaseBean> callback){
		// The anonymous subclass reads userId and orderSn from the enclosing call, which is why
		// those parameters are declared final; both keys are put with no empty check.
		BaseHttpParams params = new BaseHttpParams(context) {
			@Override
			public void addOtherParams(Map<String, String> params) {
				params.put("user_id", userId);
				params.put("order_sn", orderSn);
			}
		};
		// The tag "loadDelayReceive" must stay identical to the one in cancelTask for that method
		// to address this request.
		HttpRequestManager.luanchPostHttpRequest(context, "loadDelayReceive", ServerConfig.NEW_BASE_URL+"/Apistore/UserOrder/delay_receive", BaseBean.class, params, callback);
	}
	
	/**
	 * 取消延迟收货请求
	 */
	public static void cancelTask(){
		HttpRequestManager.cancelHttpRequestByTag("loadDelayReceive");
	}
}
