/*
 * Sends the three POST requests of the Temai checkout flow: checkout details, the shipping fee for
 * a city, and order submission, each to its own path under ServerConfig.NEW_BASE_URL. Each method
 * builds an anonymous BaseHttpParams whose addOtherParams puts the final arguments into the form
 * map. It then hands that map to HttpRequestManager with a string tag and the Gson bean class the
 * reply is parsed into. The tags are the only link to clearRequestTask, which cancels by the same
 * three literals. Results reach the caller only through the callback.
 */
package com.brinofen.app.manager.sale.confirmorder;

import android.content.Context;
import android.text.TextUtils;

import com.brinofen.app.bean.sale.confirmorder.ConfirmOrderFromTemaiData;
import com.brinofen.app.bean.sale.confirmorder.FromTemaiShippingFeeData;
import com.brinofen.app.bean.sale.confirmorder.SettleAccountData;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 
 * <Li>description	:点击 去支付 获取提交订单详情
 *
 */
public class ConfirmOrderFromTemaiManager {
	/**
	 * 点击 去支付 获取提交订单详情 
	 * @param context 上下文
	 * @param userId 用户id
	 * @param grouponId 团购id
	 * @param goods 商品

	 * @param callback 返回值
	 */
	public static void getConformOrderDetailFromTemai(Context context,
			final String userId, final String grouponId, final String goods,
			GsonHttpRequestProxy.IHttpResponseCallback<ConfirmOrderFromTemaiData> callback) {
		
		// The three fields are put exactly as passed, with no empty or null check on this side,
		// unlike groupon_id in the shipping-fee call.
		BaseHttpParams params = new BaseHttpParams(context) {

			@Override
			public void addOtherParams(Map<String, String> params) {
				params.put("user_id", userId);
				params.put("groupon_id", grouponId);
				params.put("goods", goods);
			}
		};
		// The tag "getConformOrderDetailFromTemai" must stay identical to the literal in
		// clearRequestTask, or cancelling will no longer find this request.
		HttpRequestManager.luanchPostHttpRequest(
				context,
				"getConformOrderDetailFromTemai",
				ServerConfig.NEW_BASE_URL
						+ "/Apistore/Order/temai_checkout",
				ConfirmOrderFromTemaiData.class, params, callback);

	}

	/**
	 * 获取运费
	 * @param context 上下文
	 * @param userId 用户id
	 * @param gnId 团购id
	 * @param goods 商品
	 * @param callback 回调
	 */
	public static void getShippingFeeFromTemai(Context context,
			final String userId, final String gnId, final String goods,final String city,
			GsonHttpRequestProxy.IHttpResponseCallback<FromTemaiShippingFeeData> callback) {

		BaseHttpParams params = new BaseHttpParams(context) {

			@Override
			public void addOtherParams(Map<String, String> params) {
				params.put("user_id", userId);
				// TextUtils.isEmpty is true for both null and "", so in either case groupon_id is
				// left out of the form rather than sent blank; user_id, goods and city are always
				// put.
				if (!TextUtils.isEmpty(gnId)) {
					params.put("groupon_id", gnId);
				}
				params.put("goods", goods);
				params.put("city", city);
			}
		};
		HttpRequestManager.luanchPostHttpRequest(
				context,
				"getShippingFeeFromTemai",
				ServerConfig.NEW_BASE_URL
						+ "/Apistore/Order/temai_shiping_fee",
				FromTemaiShippingFeeData.class, params, callback);

	}
	
	/**
	 * 
	 * <Li>description: 团麦结算接口
	 */
	public static void settleAccountFromTemai(Context context,
			final String userId, final String addressId,
			final String grouponId, final String goods,
			final String orderPlatform, final String payId,
			final String message, final String ucIds,
			GsonHttpRequestProxy.IHttpResponseCallback<SettleAccountData> callback) {
		// All eight fields are put unconditionally, so message and uc_ids go into the map as given
		// even when they are empty or null.
		BaseHttpParams params = new BaseHttpParams(context) {
			
			@Override
			public void addOtherParams(Map<String, String> params) {
				params.put("user_id", userId);
				params.put("address_id", addressId);
				params.put("groupon_id", grouponId);
				params.put("goods", goods);
				params.put("order_platform", orderPlatform);
				params.put("pay_id", payId);
				params.put("message", message);
				params.put("uc_ids", ucIds);
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context,
				"settleAccountFromTemai", ServerConfig.NEW_BASE_URL
						+ "/Apistore/Order/temai_order_submit",
				SettleAccountData.class, params, callback);
		
	}
	

	/**
	 * 清除请求任务
	 */
	public static void clearRequestTask() {
		// Each literal repeats the tag used by one of the three request methods above, so the
		// three must be kept in step when a tag is renamed.
		HttpRequestManager.cancelHttpRequestByTag("getConformOrderDetailFromTemai");
		HttpRequestManager.cancelHttpRequestByTag("getShippingFeeFromTemai");
		HttpRequestManager.cancelHttpRequestByTag("settleAccountFromTemai");
	}
}
