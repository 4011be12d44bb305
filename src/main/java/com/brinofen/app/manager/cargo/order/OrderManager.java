/*
 * Loads a user's order list filtered by status and keyword, and polls the latest status of one
 * order. Both requests post an anonymous BaseHttpParams via HttpRequestManager under a tag that a
 * matching clear method cancels. Optional filters are left out of the body rather than sent empty.
 */
package com.brinofen.app.manager.cargo.order;

import android.content.Context;
import android.text.TextUtils;

import com.brinofen.app.bean.cargo.order.OrderListInfo;
import com.brinofen.app.bean.cargo.order.OrderStatusInfo;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 描述：订单
 */
public class OrderManager {
	/**
	 * Zero means no filter: loadProfileOrderListByType leaves the status field out for it and
	 * sends the number for any other value.
	 */
	public static final int ORDER_STATUS_ALL = 0 ;//全部
	public static final int ORDER_STATUS_NO_PAY = 1 ; //未支付
	public static final int ORDER_STATUS_NO_SEND = 2 ; //待发货
	public static final int ORDER_STATUS_NO_RECEIVE = 3 ;//待收货
	public static final int ORDER_STATUS_AFTER_SALES = 4 ;//售后
	
	/**
	 * Unlike PAGE_SIZE, this is not final, so any caller can change this shared value; the list
	 * request takes its page from an argument instead.
	 */
	public static int PAGE = 1 ;
	public static final int PAGE_SIZE = 10 ;
		
	/**
	 * Example: status 2, keyword "", page 1 and page_size 10 send status "2", page "1" and
	 * page_size "10" with no keyword; page_size comes from the caller, not from PAGE_SIZE.
	 */
	public static void loadProfileOrderListByType(Context context,final String userId,final int status, final String mKeyWord,final int page ,final int page_size,GsonHttpRequestProxy.IHttpResponseCallback<OrderListInfo> callBack){
		BaseHttpParams baseHttpParams = new BaseHttpParams(context) {
			
			@Override
			public void addOtherParams(Map<String, String> params) {
				if(!TextUtils.isEmpty(userId)){
					params.put("user_id", userId);
				}
				if(status!=ORDER_STATUS_ALL){
					params.put("status", String.valueOf(status));
				}
				if(!TextUtils.isEmpty(mKeyWord)){
					params.put("keyword", mKeyWord);
				}
				params.put("page", String.valueOf(page));
				params.put("page_size", String.valueOf(page_size));
				
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, "loadProfileOrderListByType", ServerConfig.NEW_BASE_URL + "/Apistore/UserOrder/order_list_user", OrderListInfo.class, baseHttpParams, callBack);
	}
	
	/**
	 * Sends user_id, when it is non-empty, and order_sn; the reply is parsed as OrderStatusInfo.
	 */
	public static void loadOrderNewestStatus(Context context,final String userId,final String orderSn,GsonHttpRequestProxy.IHttpResponseCallback<OrderStatusInfo> callBack){
		BaseHttpParams baseHttpParams = new BaseHttpParams(context) {
			
			@Override
			public void addOtherParams(Map<String, String> params) {
				if(!TextUtils.isEmpty(userId)){
					params.put("user_id", userId);
				}
				params.put("order_sn", orderSn);
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, "loadOrderNewestStatus", ServerConfig.NEW_BASE_URL + "/Apistore/UserOrder/update_pay_sn", OrderStatusInfo.class, baseHttpParams, callBack);
	}
	
	public static void clearLoadOrderNewestStatusTask(){
		HttpRequestManager.cancelHttpRequestByTag("loadOrderNewestStatus");
	}
	
	public static void clearLoadProfileOrderListByTypeTask(){
		HttpRequestManager.cancelHttpRequestByTag("loadProfileOrderListByType");
	}
	
}
