/*
 * Requests the detail of one order by its order number: loadOrderDetailByOrderSn posts user_id and
 * order_sn to the UserOrder order_detail endpoint and delivers an OrderDetailInfo to the callback,
 * and clearLoadOrderDetailByOrderSnTask passes the same tag, "loadOrderDetailByOrderSn", to
 * cancelHttpRequestByTag.
 */
package com.brinofen.app.manager.profile.order;

import android.content.Context;
import android.text.TextUtils;

import com.brinofen.app.bean.cargo.order.OrderDetailInfo;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 订单详情
 */
public class OrderDetailManager {

	/**
	 * 根据订单id加载订单详情
	 * @param context
	 * @param userId
	 * @param orderSn
	 * @param callback
	 */
	public static void loadOrderDetailByOrderSn(Context context,final String userId,final String orderSn,
			GsonHttpRequestProxy.IHttpResponseCallback<OrderDetailInfo> callback){
		BaseHttpParams params = new BaseHttpParams(context) {
			@Override
			public void addOtherParams(Map<String, String> params) {
				// Both keys hang on userId: when it is null or "", TextUtils.isEmpty is true and
				// order_sn is left out as well, even if orderSn is set.
				if(!TextUtils.isEmpty(userId)){
					params.put("user_id", userId);
					params.put("order_sn", orderSn);
				}
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, "loadOrderDetailByOrderSn", ServerConfig.NEW_BASE_URL+"/Apistore/UserOrder/order_detail", OrderDetailInfo.class, params, callback);
		
	}
	/**
	 * 取消请求订单详情
	 */
	public static void clearLoadOrderDetailByOrderSnTask() {
		HttpRequestManager.cancelHttpRequestByTag("loadOrderDetailByOrderSn");
	}
}
