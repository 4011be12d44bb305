/*
 * Drives checkout for a bargain or group purchase in three POST requests: the order detail, the
 * shipping fee, and the order submission. Every request sends user_id, bargain_id, group_id and
 * goods together; the fee adds city, and the submission adds address, payment, platform, message
 * and coupon fields. clearRequestTask cancels all three by the tags used at launch.
 */
package com.brinofen.app.manager.sale.confirmorder;

import android.content.Context;

import com.brinofen.app.bean.sale.confirmorder.ConformOrderFromGroupData;
import com.brinofen.app.bean.sale.confirmorder.FromGroupShippingFeeData;
import com.brinofen.app.bean.sale.confirmorder.SettleAccountData;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 提交订单请求管理类
 * 
 *
 */
public class ConfirmOrderFromGroupManager {

	/**
	 * 获取订单详情
	 * 
	 * @param cont
	 * @param user_id
	 * @param bargain_id
	 * @param group_id
	 * @param goods
	 * @param callback
	 */
	public static void getConfirmOrderDetailFromGroup(Context cont, final String user_id,
			final String bargain_id, final String group_id, final String goods,
			GsonHttpRequestProxy.IHttpResponseCallback<ConformOrderFromGroupData> callback) {

		// bargain_id and group_id are both put whatever their values; this method does not choose
		// between them.
		BaseHttpParams params = new BaseHttpParams(cont) {
			public void addOtherParams(Map<String, String> params) {
				params.put("user_id", user_id);
				params.put("bargain_id", bargain_id);
				params.put("group_id", group_id);
				params.put("goods", goods);
			}
		};

		HttpRequestManager.luanchPostHttpRequest(cont, "getConfirmOrderDetailFromGroup",
				ServerConfig.NEW_BASE_URL + "/Apistore/Order/bargain_checkout",
				ConformOrderFromGroupData.class, params, callback);
	}

	/**
	 * 获取结算运费
	 * 
	 * @param cont
	 * @param user_id
	 * @param bargain_id
	 * @param group_id
	 * @param city
	 * @param goods
	 * @param callback
	 */
	public static void getShippingFeeDataFromGroup(Context cont, final String user_id,
			final String bargain_id, final String group_id, final String city, final String goods,
			GsonHttpRequestProxy.IHttpResponseCallback<FromGroupShippingFeeData> callback) {

		// The same four fields as the detail request, plus city, so a fee can be recomputed for a
		// new address with the same goods.
		BaseHttpParams params = new BaseHttpParams(cont) {
			public void addOtherParams(Map<String, String> params) {
				params.put("user_id", user_id);
				params.put("bargain_id", bargain_id);
				params.put("group_id", group_id);
				params.put("goods", goods);
				params.put("city", city);
			}
		};

		// The reply is parsed into FromGroupShippingFeeData, a separate class from the cart flow's
		// fee data.
		HttpRequestManager.luanchPostHttpRequest(cont, "getShippingFeeDataFromGroup",
				ServerConfig.NEW_BASE_URL + "/Apistore/Order/bargain_fee", FromGroupShippingFeeData.class,
				params, callback);
	}

	/**
	 * 生成订单结算
	 * 
	 * @param cont
	 * @param user_id
	 * @param bargain_id
	 * @param group_id
	 * @param address_id
	 * @param pay_id
	 * @param order_platform
	 * @param message
	 * @param goods
	 * @param uc_id
	 * @param callback
	 */
	public static void settleAccountFromGroup(Context cont, final String user_id,
			final String bargain_id, final String group_id, final String address_id,
			final String pay_id, final String order_platform, final String message,
			final String goods, final String uc_id,
			GsonHttpRequestProxy.IHttpResponseCallback<SettleAccountData> callback) {

		// All nine fields are put unconditionally, unlike the quick-buy submission, which leaves
		// out an empty uc_id.
		BaseHttpParams params = new BaseHttpParams(cont) {
			public void addOtherParams(Map<String, String> params) {
				params.put("user_id", user_id);
				params.put("bargain_id", bargain_id);
				params.put("group_id", group_id);
				params.put("address_id", address_id);
				params.put("pay_id", pay_id);
				params.put("order_platform", order_platform);
				params.put("message", message);
				params.put("goods", goods);
				params.put("uc_id", uc_id);
			}
		};

		// The submission shares SettleAccountData with the cart and quick-buy flows, so all three
		// submissions produce the same result type.
		HttpRequestManager.luanchPostHttpRequest(cont, "settleAccountFromGroup",
				ServerConfig.NEW_BASE_URL + "/Apistore/Order/bargain_order", SettleAccountData.class,
				params, callback);
	}

	/**
	 * 清除当前页面所有请求任务
	 */
	public static void clearRequestTask() {

		// Each cancel matches one launch tag above; a new request added to this class needs its
		// tag added here.
		HttpRequestManager.cancelHttpRequestByTag("getConfirmOrderDetailFromGroup");
		HttpRequestManager.cancelHttpRequestByTag("getShippingFeeDataFromGroup");
		HttpRequestManager.cancelHttpRequestByTag("settleAccountFromGroup");
	}
}
