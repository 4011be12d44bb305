/*
 * Fetches the detail of one return/refund: loadRefundDetail posts user_id and refund_sn to the
 * OrderRefund refund_detail endpoint and delivers a RefundDataInfo to the callback, and cancelTask
 * passes the same tag, "loadRefundDetail", to cancelHttpRequestByTag.
 */
package com.brinofen.app.manager.profile.order;

import android.content.Context;

import com.brinofen.app.bean.profile.order.RefundDataInfo;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 退货退款详情
 */
public class OrderRefundDetailManager {

	/**
	 * 加载退货退款详情
	 * @param userId
	 * @param refundSn
	 * @param callback
	 */
	public static void loadRefundDetail(Context context,final String userId,final String refundSn,
			GsonHttpRequestProxy.IHttpResponseCallback<RefundDataInfo> callback){
		// Both keys are put unconditionally, with no empty check on userId or refundSn.
		BaseHttpParams params = new BaseHttpParams(context){
			@Override
			public void addOtherParams(Map<String, String> params) {
				params.put("user_id", userId);
				params.put("refund_sn", refundSn);
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, "loadRefundDetail", ServerConfig.NEW_BASE_URL+"/Apistore/OrderRefund/refund_detail", RefundDataInfo.class, params, callback);
	}
	
	/**
	 * 取消退货退款详情请求
	 */
	public static void cancelTask(){
		HttpRequestManager.cancelHttpRequestByTag("loadRefundDetail");
	}
}
