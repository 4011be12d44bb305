/*
 * Fetches an order's logistics data by order number and tags the request so that
 * clearLoadOrderOrderLogisticsDatasTask can cancel it. Parameters follow the same rule as the
 * other order requests: user_id only if non-empty, and order_sn always.
 */
package com.brinofen.app.manager.cargo.order;

import android.content.Context;
import android.text.TextUtils;

import com.brinofen.app.bean.cargo.order.logistics.OrderLogisticsInfo;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 描述：订单物流
 */
public class OrderLogisticsManager {
	
	/**
	 * The reply is parsed as OrderLogisticsInfo; the tag string matches the one in the clear
	 * method, so change both together.
	 */
	public static void loadOrderOrderLogisticsDatas(Context context, final String userId,final String orderSn, GsonHttpRequestProxy.IHttpResponseCallback<OrderLogisticsInfo> callBack){
		BaseHttpParams baseHttpParams = new BaseHttpParams(context) {
			
			@Override
			public void addOtherParams(Map<String, String> params) {
				if(!TextUtils.isEmpty(userId)){
					params.put("user_id", userId);
				}
				params.put("order_sn", orderSn);
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, "loadOrderOrderLogisticsDatas", ServerConfig.NEW_BASE_URL + "/Apistore/UserOrder/lologistics", OrderLogisticsInfo.class, baseHttpParams, callBack);
	}
	
	public static void clearLoadOrderOrderLogisticsDatasTask(){
		HttpRequestManager.cancelHttpRequestByTag("loadOrderOrderLogisticsDatas");
	}

}
