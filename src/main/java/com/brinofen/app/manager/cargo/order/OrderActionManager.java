/*
 * Posts the actions a user can take on one order, each to its own path with the reply parsed as
 * BaseBean: remind shipping, cancel before or after payment, confirm receipt, and delete. Every
 * method puts user_id only when the id is non-empty and always puts order_sn, through an anonymous
 * BaseHttpParams. Each request's tag equals its method name, and a matching clear method cancels
 * it by that string.
 */
package com.brinofen.app.manager.cargo.order;

import android.content.Context;
import android.text.TextUtils;

import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 描述：订单操作
 */
public class OrderActionManager {
	
	/**
	 * A null or empty userId leaves the user_id key out entirely, because TextUtils.isEmpty is
	 * true for both; orderSn is put whatever its value.
	 */
	public static void remindSendWithOrderSn(Context context,final String userId,final String orderSn,GsonHttpRequestProxy.IHttpResponseCallback<BaseBean> callBack){
		BaseHttpParams baseHttpParams = new BaseHttpParams(context) {
			
			@Override
			public void addOtherParams(Map<String, String> params) {
				if(!TextUtils.isEmpty(userId)){
					params.put("user_id", userId);
				}
				params.put("order_sn", orderSn);
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, "remindSendWithOrderSn", ServerConfig.NEW_BASE_URL + "/Apistore/UserOrder/remind_send", BaseBean.class, baseHttpParams, callBack);
	}
	
	//取消未支付(正常)的订单
	public static void cancelProfileSelfOrder(Context context,final String userId, final String orderSn,final String reasonId,GsonHttpRequestProxy.IHttpResponseCallback<BaseBean> callBack ){
		// Cancels an unpaid order; reasonId is sent under the key reson_id, beside user_id when
		// that is non-empty, and order_sn.
		BaseHttpParams baseHttpParams = new BaseHttpParams(context) {
			
			@Override
			public void addOtherParams(Map<String, String> params) {
				if(!TextUtils.isEmpty(userId)){
					params.put("user_id", userId);
				}
				params.put("order_sn", orderSn);
				params.put("reson_id", reasonId);
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, "cancelProfileSelfOrder", ServerConfig.NEW_BASE_URL + "/Apistore/UserOrder/cancel_order", BaseBean.class, baseHttpParams, callBack);
	}
	
	//取消已支付的订单
	public static void cancelYetPayOrder(Context context,final String userId, final String orderSn,final String reasonId,GsonHttpRequestProxy.IHttpResponseCallback<BaseBean> callBack ){
		// Sends the same three fields as cancelProfileSelfOrder, so the two cancel calls differ
		// only in path and tag; the caller picks one according to whether the order is already
		// paid.
		BaseHttpParams baseHttpParams = new BaseHttpParams(context) {
			
			@Override
			public void addOtherParams(Map<String, String> params) {
				if(!TextUtils.isEmpty(userId)){
					params.put("user_id", userId);
				}
				params.put("order_sn", orderSn);
				params.put("reson_id", reasonId);
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, "cancelYetPayOrder", ServerConfig.NEW_BASE_URL + "/Apistore/UserOrder/pay_cancel", BaseBean.class, baseHttpParams, callBack);
	}
		
	//确认收货
	public static void confirmReceiveWithOrderSn(Context context, final String userId,final String orderSn,GsonHttpRequestProxy.IHttpResponseCallback<BaseBean> callBack){
		// Confirming receipt sends only user_id, when it is non-empty, and order_sn.
		BaseHttpParams baseHttpParams = new BaseHttpParams(context) {
			
			@Override
			public void addOtherParams(Map<String, String> params) {
				if(!TextUtils.isEmpty(userId)){
					params.put("user_id", userId);
				}
				params.put("order_sn", orderSn);
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, "confirmReceiveWithOrderSn", ServerConfig.NEW_BASE_URL + "/Apistore/UserOrder/confirm_receive", BaseBean.class, baseHttpParams, callBack);
	}
	
	//删除订单
	public static void deleteOrderWithOrderSn(Context context, final String userId,final String orderSn,GsonHttpRequestProxy.IHttpResponseCallback<BaseBean> callBack){
		// Deletion has two forms with identical fields: this one, and
		// deleteCompleteOrderWithOrderSn, which posts to the separate complete-order path.
		BaseHttpParams baseHttpParams = new BaseHttpParams(context) {
			
			@Override
			public void addOtherParams(Map<String, String> params) {
				if(!TextUtils.isEmpty(userId)){
					params.put("user_id", userId);
				}
				params.put("order_sn", orderSn);
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, "deleteOrderWithOrderSn", ServerConfig.NEW_BASE_URL + "/Apistore/UserOrder/delete_order", BaseBean.class, baseHttpParams, callBack);
	}
	
	//删除完成状态的订单
	public static void deleteCompleteOrderWithOrderSn(Context context, final String userId,final String orderSn,GsonHttpRequestProxy.IHttpResponseCallback<BaseBean> callBack){
		BaseHttpParams baseHttpParams = new BaseHttpParams(context) {
			
			@Override
			public void addOtherParams(Map<String, String> params) {
				if(!TextUtils.isEmpty(userId)){
					params.put("user_id", userId);
				}
				params.put("order_sn", orderSn);
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, "deleteCompleteOrderWithOrderSn", ServerConfig.NEW_BASE_URL + "/Apistore/UserOrder/complete_delete_order", BaseBean.class, baseHttpParams, callBack);
	}

	/**
	 * Each clear method passes the exact tag its request method used; if one is renamed without
	 * the other, that request can no longer be cancelled.
	 */
	public static void clearCancelProfileSelfOrderTask(){
		HttpRequestManager.cancelHttpRequestByTag("cancelProfileSelfOrder");
	}
	
	public static void clearCancelYetPayOrder(){
		HttpRequestManager.cancelHttpRequestByTag("cancelYetPayOrder");
	}
	
	public static void clearDeleteOrderWithOrderSnTask(){
		HttpRequestManager.cancelHttpRequestByTag("deleteOrderWithOrderSn");
	}
	
	public static void clearDeleteCompleteOrderWithOrderSnTask(){
		HttpRequestManager.cancelHttpRequestByTag("deleteCompleteOrderWithOrderSn");
	}
	
	public static void clearConfirmReceiveWithOrderSnTask(){
		HttpRequestManager.cancelHttpRequestByTag("confirmReceiveWithOrderSn");
	}
	
	public static void clearRemindSendWithOrderSnTask(){
		HttpRequestManager.cancelHttpRequestByTag("remindSendWithOrderSn");
	}
}
