/*
 * Loads the user's order list filtered by status: loadProfileOrderListByType posts optional
 * user_id and status keys to the UserOrder order_list_user endpoint and delivers an OrderListInfo,
 * and the ORDER_STATUS constants are the status values callers pass in.
 */
package com.brinofen.app.manager.profile.order;

import android.content.Context;
import android.text.TextUtils;

import com.brinofen.app.bean.cargo.order.OrderListInfo;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 *订单列表
 */
public class OrderManager {
	
	/** 查询订单列表状态 : 全部状态*/
	public static final int ORDER_STATUS_ALL = 0;
	/** 查询订单列表状态 : 未支付*/
	public static final int ORDER_STATUS_NO_PAY = 1;
	/** 查询订单列表状态 : 待收货/待发货*/
	public static final int ORDER_STATUS_NO_SEND = 2;
	/** 查询订单列表状态 : 待收货/待发货*/
	public static final int ORDER_STATUS_NO_RECEIVE = 2;

	public static void loadProfileOrderListByType(Context context,final String userId,final int status,
			GsonHttpRequestProxy.IHttpResponseCallback<OrderListInfo> callback){
		BaseHttpParams params = new BaseHttpParams(context) {
			@Override
			public void addOtherParams(Map<String, String> params) {
					// user_id is put only when userId is neither null nor empty.
					if(!TextUtils.isEmpty(userId)){
						params.put("user_id", userId);
					}
					// ORDER_STATUS_ALL (0) puts no status key, so the request carries no filter;
					// any other value is sent as its decimal text, e.g. ORDER_STATUS_NO_PAY
					// becomes "1", and ORDER_STATUS_NO_SEND and ORDER_STATUS_NO_RECEIVE both
					// become "2".
					if (status!=ORDER_STATUS_ALL) {
						params.put("status", String.valueOf(status));
					}
			}
		
		};
		
		HttpRequestManager.luanchPostHttpRequest(context, "loadProfileOrderListByType", ServerConfig.NEW_BASE_URL+"/Apistore/UserOrder/order_list_user", OrderListInfo.class, params, callback);
	
		
	}
	/**
	 * 取消请求
	 */
	public static void clearLoadProfileOrderListByTypeTask(){
		HttpRequestManager.cancelHttpRequestByTag("loadProfileOrderListByType");
	}
}
