/*
 * Records that returned goods were sent back: loadSaleReturn posts the refund number, user id,
 * shipping name and invoice number, plus an optional image and detail text, to the OrderRefund
 * send_goods endpoint, and cancelTask passes the tag "loadSaleReturn" to cancelHttpRequestByTag.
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
 * 退货
 */
public class SalesReturnManager {
	
	public static void loadSaleReturn(Context context, final String refundSn,
                                      final String UserId, final String shippingName, final String invoiceNo,
                                      final String image, final String detail,
			GsonHttpRequestProxy.IHttpResponseCallback<BaseBean> callback){
		
		
		BaseHttpParams params = new BaseHttpParams(context){
			@Override
			public void addOtherParams(Map<String, String> params) {
				params.put("refund_sn", refundSn);
				params.put("user_id", UserId);
				params.put("shipping_name", shippingName);
				params.put("invoice_no", invoiceNo);
				// image and detail are optional: null leaves out the evidence_img or detail key,
				// while an empty string is still sent; the four keys above are always put.
				if (image != null) {
					params.put("evidence_img", image);
				}
				if (detail != null) {
					params.put("detail", detail);
				}
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, "loadSaleReturn", ServerConfig.NEW_BASE_URL+"/Apistore/OrderRefund/send_goods", BaseBean.class, params, callback);
		
	}
	
	
	/**
	 * 取消请求
	 */
	public static void cancelTask() {
		HttpRequestManager.cancelHttpRequestByTag("loadSaleReturn");
	}
	
}
