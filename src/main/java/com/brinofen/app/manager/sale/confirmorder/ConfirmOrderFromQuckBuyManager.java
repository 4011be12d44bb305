/*
 * Drives checkout for two flows, a direct "buy now" purchase and a purchase started from a post.
 * Each flow has an order-detail request, a fee or address-update request, and a submission. The
 * "buy now" requests take the user id as a parameter, while getConfromGrouponOrder reads it from
 * ZinTaoApplication when the parameters are built. Optional fields (circle_id, gn_id, uc_id) are
 * left out or blanked when TextUtils.isEmpty sees null or "", and each method handles this in its
 * own way. clearRequestTask cancels all six requests by their tags.
 */
package com.brinofen.app.manager.sale.confirmorder;

import android.content.Context;
import android.text.TextUtils;

import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.sale.confirmorder.ConfirmOrderFromQuckBuyData;
import com.brinofen.app.bean.sale.confirmorder.FromQuckBuyShippingFeeData;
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
 *
 */
public class ConfirmOrderFromQuckBuyManager {

	/**
	 * 从帖子进入获取订单详情
	 * 
	 * @param cont
	 * @param circle_id
	 * @param goods_num
	 * @param product_id
	 * @param format
	 * @param callback
	 */
	public static void getConfromGrouponOrder(Context cont, final String circle_id, final String goods_num,
			final String product_id, final String format,
			GsonHttpRequestProxy.IHttpResponseCallback<ConfirmOrderFromQuckBuyData> callback) {

		BaseHttpParams params = new BaseHttpParams(cont) {
			public void addOtherParams(Map<String, String> params) {
				// circle_id is left out entirely when null or empty, so the server receives no
				// circle_id key in that case.
				if (!TextUtils.isEmpty(circle_id)) {
					params.put("circle_id", circle_id);
				}
				params.put("goods_num", goods_num);
				params.put("product_id", product_id);
				params.put("format", format);
				// The user id comes from ZinTaoApplication at the moment the parameters are built,
				// not from the caller.
				params.put("user_id", ZinTaoApplication.getUserId_2());
			}
		};
		HttpRequestManager.luanchPostHttpRequest(cont, "getConfromGrouponOrder",
				ServerConfig.NEW_BASE_URL + "/Apistore/Order/fight_checkout",
				ConfirmOrderFromQuckBuyData.class, params, callback);
	}

	/**
	 * 从帖子或者首页进入获取订单数据
	 * 
	 * @param cont
	 * @param user_id
	 * @param goods_id
	 * @param goods_num
	 * @param product_id
	 * @param callback
	 */
	public static void getConfromOrderDetailFromQuckBuy(Context cont, final String user_id,
			final String goods_id, final String goods_num, final String product_id,
			GsonHttpRequestProxy.IHttpResponseCallback<ConfirmOrderFromQuckBuyData> callback) {

		BaseHttpParams params = new BaseHttpParams(cont) {
			public void addOtherParams(Map<String, String> params) {
				params.put("user_id", user_id);
				params.put("goods_id", goods_id);
				params.put("goods_num", goods_num);
				params.put("product_id", product_id);
			}
		};

		// The reply is parsed into ConfirmOrderFromQuckBuyData, the same class
		// getConfromGrouponOrder and getGrouponFixNumOrderDetail use, so one screen can render any
		// of the three.
		HttpRequestManager.luanchPostHttpRequest(cont, "getConfromOrderDetailFromQuckBuy",
				ServerConfig.NEW_BASE_URL + "/Apistore/Order/shortcut_checkout",
				ConfirmOrderFromQuckBuyData.class, params, callback);
	}

	/**
	 * 从帖子进入特卖地址改变的时候
	 * 
	 * @param cont
	 * @param user_id
	 * @param goods_id sent as the "city" parameter
	 * @param goods_num
	 * @param product_id
	 * @param callback
	 */
	public static void getGrouponFixNumOrderDetail(Context cont, final String user_id,
			final String goods_id, final String goods_num, final String product_id,
			GsonHttpRequestProxy.IHttpResponseCallback<ConfirmOrderFromQuckBuyData> callback) {

		BaseHttpParams params = new BaseHttpParams(cont) {
			public void addOtherParams(Map<String, String> params) {
				params.put("user_id", user_id);
				params.put("city", goods_id);
				params.put("goods_num", goods_num);
				params.put("product_id", product_id);
			}
		};

		HttpRequestManager.luanchPostHttpRequest(cont, "getGrouponFixNumOrderDetail",
				ServerConfig.NEW_BASE_URL + "/Apistore/Order/fight_update",
				ConfirmOrderFromQuckBuyData.class, params, callback);
	}

	/**
	 * 获取结算运费
	 * 
	 * @param cont
	 * @param user_id
	 * @param gn_id
	 * @param goods_id
	 * @param goods_num
	 * @param city
	 * @param callback
	 */
	public static void getShippingFeeDataFromQuckBuy(Context cont, final String user_id,
			final String gn_id, final String goods_id, final String goods_num, final String city,
			GsonHttpRequestProxy.IHttpResponseCallback<FromQuckBuyShippingFeeData> callback) {

		BaseHttpParams params = new BaseHttpParams(cont) {
			public void addOtherParams(Map<String, String> params) {
				params.put("user_id", user_id);
				// gn_id is sent only when it is non-empty; TextUtils.isEmpty treats null and ""
				// alike.
				if (!TextUtils.isEmpty(gn_id)) {
					params.put("gn_id", gn_id);
				}
				params.put("goods_id", goods_id);
				params.put("goods_num", goods_num);
				params.put("city", city);
				// format is fixed at "1" here, while getConfromGrouponOrder sends whatever format
				// the caller passes.
				params.put("format", "1");
			}
		};

		HttpRequestManager
				.luanchPostHttpRequest(cont, "getShippingFeeDataFromQuckBuy",
						ServerConfig.NEW_BASE_URL + "/Apistore/Order/short_shipping_fee",
						FromQuckBuyShippingFeeData.class, params, callback);
	}

	/**
	 * 从帖子结算
	 * 
	 * @param context
	 * @param userId
	 * @param orderPlatform
	 * @param goods_num
	 * @param product_id
	 * @param addressId
	 * @param payId
	 * @param message
	 * @param circle_id
	 * @param uc_id
	 * @param callback
	 */
	public static void settleGrouponCommitOrder(Context context, final String userId,
			final String orderPlatform, final String goods_num, final String product_id,
			final String addressId, final String payId, final String message, final String circle_id,
			final String uc_id, GsonHttpRequestProxy.IHttpResponseCallback<SettleAccountData> callback) {

		BaseHttpParams params = new BaseHttpParams(context) {
			public void addOtherParams(Map<String, String> params) {
				// This log runs inside addOtherParams, so it is written each time these parameters
				// are built, not at the launch call.
				Logger.e("userId>>" + userId + "addressId>>" + addressId + "goodsNum>>" + goods_num
						+ "payId>>" + payId + "message>>" + message + "orderPlatform>>" + orderPlatform
						+ "productId>>" + product_id + "circle_id>>" + circle_id + "ucId>>" + uc_id);
				params.put("user_id", userId);
				params.put("address_id", addressId);
				params.put("goods_num", goods_num);
				params.put("pay_id", payId);
				params.put("message", message);
				params.put("order_platform", orderPlatform);
				// String.valueOf on a String parameter turns a null product_id into the text
				// "null", while the other fields would be put as null.
				params.put("product_id", String.valueOf(product_id));

				// circle_id is always present here, as "" when empty, whereas
				// getConfromGrouponOrder leaves the key out.
				if (TextUtils.isEmpty(circle_id)) {
					params.put("circle_id", "");
				} else {
					params.put("circle_id", circle_id);
				}

				// uc_id is left out when empty, so an order without a coupon sends no uc_id key.
				if (!TextUtils.isEmpty(uc_id)) {
					params.put("uc_id", uc_id);
				}
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, "settleGrouponCommitOrder",
				ServerConfig.NEW_BASE_URL + "/Apistore/Order/fight_order_submit",
				SettleAccountData.class, params, callback);
	}

	/**
	 * 立即购买结算请求
	 * 
	 * @param cont
	 * @param user_id
	 * @param gn_id
	 * @param goods_id
	 * @param goods_num
	 * @param product_id
	 * @param address_id
	 * @param pay_id
	 * @param message
	 * @param order_platform
	 * @param uc_id
	 * @param callback
	 */
	public static void settleAccountsFromQuckBuy(Context cont, final String user_id, final String gn_id,
			final String goods_id, final String goods_num, final String product_id,
			final String address_id, final String pay_id, final String message,
			final String order_platform, final String uc_id,
			GsonHttpRequestProxy.IHttpResponseCallback<SettleAccountData> callback) {

		BaseHttpParams params = new BaseHttpParams(cont) {
			public void addOtherParams(Map<String, String> params) {

				params.put("user_id", user_id);
				params.put("address_id", address_id);
				// gn_id is optional, as in getShippingFeeDataFromQuckBuy, and is sent only when
				// non-empty.
				if (!TextUtils.isEmpty(gn_id)) {
					params.put("gn_id", gn_id);
				}
				params.put("goods_id", goods_id);
				params.put("goods_num", goods_num);
				params.put("order_platform", order_platform);
				params.put("pay_id", pay_id);
				params.put("message", message);
				// As in settleGrouponCommitOrder, a null product_id goes out as the text "null".
				params.put("product_id", String.valueOf(product_id));

				if (!TextUtils.isEmpty(uc_id)) {
					params.put("uc_id", uc_id);
				}
			}
		};
		HttpRequestManager.luanchPostHttpRequest(cont, "settleAccountsFromQuckBuy",
				ServerConfig.NEW_BASE_URL + "/Apistore/Order/short_submit",
				SettleAccountData.class, params, callback);
	}

	/**
	 * 清除当前页面所有请求任务
	 */
	public static void clearRequestTask() {

		// The six cancels cover every launch tag in this class, so one call stops both flows'
		// pending requests.
		HttpRequestManager.cancelHttpRequestByTag("getConfromOrderDetailFromQuckBuy");
		HttpRequestManager.cancelHttpRequestByTag("getShippingFeeDataFromQuckBuy");
		HttpRequestManager.cancelHttpRequestByTag("settleAccountsFromQuckBuy");
		HttpRequestManager.cancelHttpRequestByTag("getConfromGrouponOrder");
		HttpRequestManager.cancelHttpRequestByTag("getGrouponFixNumOrderDetail");
		HttpRequestManager.cancelHttpRequestByTag("settleGrouponCommitOrder");
	}
}
