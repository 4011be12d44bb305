/*
 * Cancels a return/refund by its refund number: loadRevocation posts refund_sn and user_id to the
 * OrderRefund cacel_refund endpoint and delivers a BaseBean to the callback, and cancelTask passes
 * the same tag, "loadRevocation", to cancelHttpRequestByTag.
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
 * 撤销退货
 */
public class OrderRevocationRefundManager {

	/**
	 * Takes the refund number before userId; both are put unconditionally, with no empty check.
	 */
	public static void loadRevocation(Context context, final String refund_sn,
                                      final String userId,
			GsonHttpRequestProxy.IHttpResponseCallback<BaseBean> callback){
		
		
		BaseHttpParams params = new BaseHttpParams(context){
			@Override
			public void addOtherParams(Map<String, String> params) {
				params.put("refund_sn", refund_sn);
				params.put("user_id", userId);
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, "loadRevocation", ServerConfig.NEW_BASE_URL+"/Apistore/OrderRefund/cacel_refund", BaseBean.class, params, callback);
		
	}
	
	
	/**
	 * 取消请求
	 */
	public static void cancelTask() {
		HttpRequestManager.cancelHttpRequestByTag("loadRevocation");
	}
}
