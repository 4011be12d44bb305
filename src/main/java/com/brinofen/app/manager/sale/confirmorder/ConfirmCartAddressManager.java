/*
 * Requests the shipping fee for a set of cart items delivered to a city, parsing the reply into
 * CartAddressBean for the callback. cancelTask stops that request through its tag.
 */
package com.brinofen.app.manager.sale.confirmorder;

import android.content.Context;

import com.brinofen.app.bean.sale.confirmorder.CartAddressBean;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 购物车地址运费请求
 *
 */
public class ConfirmCartAddressManager {

	/**
	 * 获取运费
	 * 
	 * @param cont
	 * @param user_id
	 * @param cart_ids
	 * @param city
	 * @param callback
	 */
	public static void loadCartShippingFee(Context cont, final String user_id, final String cart_ids,
			final String city, GsonHttpRequestProxy.IHttpResponseCallback<CartAddressBean> callback) {

		BaseHttpParams params = new BaseHttpParams(cont) {
			public void addOtherParams(Map<String, String> params) {

				params.put("user_id", user_id);
				params.put("cart_ids", cart_ids);
				params.put("city", city);
			}
		};

		// getShippingFeeFromCart posts to the same mulit_shipping_fee endpoint with the same
		// fields but a different tag and response class, so cancelling one tag leaves the other
		// request running.
		HttpRequestManager.luanchPostHttpRequest(cont, "loadCartShippingFee",
				ServerConfig.NEW_BASE_URL + "/Apistore/Order/mulit_shipping_fee",
				CartAddressBean.class, params, callback);
	}

	public static void cancelTask() {
		HttpRequestManager.cancelHttpRequestByTag("loadCartShippingFee");
	}
}
