/*
 * Loads the detail of one order by its order number and lets the caller cancel it by tag. user_id
 * is sent only when non-empty and order_sn is always sent. The tag loadOrderDetailByOrderSn links
 * the load to clearLoadOrderDetailByOrderSnTask.
 */
package com.brinofen.app.manager.cargo.order;

import android.content.Context;
import android.text.TextUtils;

import com.brinofen.app.bean.cargo.order.OrderDetailInfo;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 描述：订单详情
 */
public class OrderDetailManager {

	/**
	 * With userId "", the body carries only order_sn plus whatever fields BaseHttpParams adds by
	 * itself.
	 */
	public static void loadOrderDetailByOrderSn(Context context, final String userId,final String orderSn, GsonHttpRequestProxy.IHttpResponseCallback<OrderDetailInfo> callBack){
		BaseHttpParams baseHttpParams = new BaseHttpParams(context) {
			
			@Override
			public void addOtherParams(Map<String, String> params) {
				if(!TextUtils.isEmpty(userId)){
					params.put("user_id", userId);
				}
				params.put("order_sn", orderSn);
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, "loadOrderDetailByOrderSn", ServerConfig.NEW_BASE_URL + "/Apistore/UserOrder/order_detail", OrderDetailInfo.class, baseHttpParams, callBack);
	}
	
	public static void clearLoadOrderDetailByOrderSnTask(){
		HttpRequestManager.cancelHttpRequestByTag("loadOrderDetailByOrderSn");
	}
	
}
