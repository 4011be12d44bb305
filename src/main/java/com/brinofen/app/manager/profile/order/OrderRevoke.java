/*
 * Revokes a refund request identified by its order number: loadRevokeApply posts order_sn and
 * user_id to the UserOrder cancel_refund endpoint and delivers a BaseBean to the callback, and
 * cancelLoadRevokeTask hands the tag "loadRevokeApply" to HttpRequestProxy.cancelHttpRequestByTag.
 */
package com.brinofen.app.manager.profile.order;

import android.content.Context;

import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.http.util.HttpRequestProxy;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 撤销退款
 */
public class OrderRevoke {
	
	public static void loadRevokeApply(Context context, final String orderSn,
                                       final String userId,
			GsonHttpRequestProxy.IHttpResponseCallback<BaseBean> callback){
		
		// Keyed by order_sn rather than refund_sn, so callers need the order number, not a refund
		// number; both keys are put unconditionally.
		BaseHttpParams params = new BaseHttpParams(context){

			@Override
			public void addOtherParams(Map<String, String> params) {
				params.put("order_sn", orderSn);
				params.put("user_id", userId);
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, "loadRevokeApply", ServerConfig.NEW_BASE_URL+"/Apistore/UserOrder/cancel_refund", BaseBean.class, params, callback);
	}
	/**
	 * 取消请求
	 */
	public static void cancelLoadRevokeTask() {
		HttpRequestProxy.cancelHttpRequestByTag("loadRevokeApply");
	}
}
