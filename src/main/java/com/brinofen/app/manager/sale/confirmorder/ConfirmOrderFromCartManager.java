/*
 * Drives checkout for cart items in three POST requests: the order detail for the chosen cart_ids,
 * the shipping fee once a city is known, and the final order submission. All three carry user_id
 * and cart_ids as the caller passes them; the fee adds city, and the submission adds address,
 * payment, message and coupon fields. clearRequestTask cancels all three by their tags, so a page
 * can stop whatever is still pending when it closes.
 */
package com.brinofen.app.manager.sale.confirmorder;

import android.content.Context;

import com.brinofen.app.bean.sale.confirmorder.ConfirmOrderFromCartData;
import com.brinofen.app.bean.sale.confirmorder.FromCartShippingFeeData;
import com.brinofen.app.bean.sale.confirmorder.SettleAccountData;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 提交订单请求管理类
 *
 */
public class ConfirmOrderFromCartManager {

	/**
	 * 获取购物车订单详情
	 * 
	 * @param cont
	 * @param userId
	 * @param cart_ids
	 * @param callback
	 */
	public static void getConfromOrderDetailFromCart(Context cont, final String userId,
			final String cart_ids, GsonHttpRequestProxy.IHttpResponseCallback<ConfirmOrderFromCartData> callback) {

		// The anonymous subclass captures userId and cart_ids, which is why both parameters are
		// final.
		BaseHttpParams params = new BaseHttpParams(cont) {
			public void addOtherParams(Map<String, String> params) {
				params.put("user_id", userId);
				params.put("cart_ids", cart_ids);
			}
		};

		// The detail reply is parsed into ConfirmOrderFromCartData; the tag must match the first
		// cancel in clearRequestTask.
		HttpRequestManager.luanchPostHttpRequest(cont, "getConfromOrderDetailFromCart",
				ServerConfig.NEW_BASE_URL + "/Apistore/Order/mulit_checkout",
				ConfirmOrderFromCartData.class, params, callback);
	}

	/**
	 * 获取购物车订单运费
	 * 
	 * @param cont
	 * @param city
	 * @param user_id
	 * @param cart_ids
	 * @param callback
	 */
	public static void getShippingFeeFromCart(Context cont, final String city, final String user_id,
			final String cart_ids, GsonHttpRequestProxy.IHttpResponseCallback<FromCartShippingFeeData> callback) {

		BaseHttpParams params = new BaseHttpParams(cont) {
			public void addOtherParams(Map<String, String> params) {

				params.put("user_id", user_id);
				params.put("cart_ids", cart_ids);
				params.put("city", city);
			}
		};

		// ConfirmCartAddressManager.loadCartShippingFee posts to this same endpoint with the same
		// fields but its own tag, so clearRequestTask here does not cancel it.
		HttpRequestManager.luanchPostHttpRequest(cont, "getShippingFeeFromCart",
				ServerConfig.NEW_BASE_URL + "/Apistore/Order/mulit_shipping_fee",
				FromCartShippingFeeData.class, params, callback);
	}

	/**
	 * 购物车结算请求
	 * 
	 * @param cont
	 * @param user_id
	 * @param address_id
	 * @param cart_ids
	 * @param order_platform
	 * @param pay_id
	 * @param message
	 * @param cash_ids
	 * @param callback
	 */
	public static void settleAccountsFromCart(final Context cont, final String user_id,
			final String address_id, final String cart_ids, final String order_platform,
			final String pay_id, final String message, final String cash_ids,
			GsonHttpRequestProxy.IHttpResponseCallback<SettleAccountData> callback) {

		// All string fields are put as given; nothing in this method checks them for null or empty
		// before sending.
		BaseHttpParams params = new BaseHttpParams(cont) {
			public void addOtherParams(Map<String, String> params) {

				params.put("user_id", user_id);
				params.put("address_id", address_id);
				params.put("cart_ids", cart_ids);
				params.put("order_platform", order_platform);
				params.put("pay_id", pay_id);
				params.put("message", message);
				// The caller's cash_ids goes out under the key uc_ids, the plural form; the group
				// and quick-buy submissions use uc_id.
				params.put("uc_ids", cash_ids);
			}
		};

		// The log is written before the request is launched; null values appear in it as "null"
		// through string concatenation.
		Logger.e("上传参数数据user_id" + user_id + "address_id" + address_id + "cart_ids" + cart_ids
				+ "order_platform" + order_platform + "pay_id" + pay_id + "message" + message
				+ "uc_ids" + cash_ids);
		HttpRequestManager.luanchPostHttpRequest(cont, "settleAccountsFromCart",
				ServerConfig.NEW_BASE_URL + "/Apistore/Order/multi_order_submit",
				SettleAccountData.class, params, callback);
	}

	/**
	 * 清除当前页面所有请求任务
	 */
	public static void clearRequestTask() {

		// The three tags match the three launch calls above, one cancel for each request.
		HttpRequestManager.cancelHttpRequestByTag("getConfromOrderDetailFromCart");
		HttpRequestManager.cancelHttpRequestByTag("getShippingFeeFromCart");
		HttpRequestManager.cancelHttpRequestByTag("settleAccountsFromCart");
	}
}
