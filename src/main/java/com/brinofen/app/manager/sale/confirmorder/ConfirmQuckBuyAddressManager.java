/*
 * Requests shipping-fee information for a quick-buy confirmation, either for a groupon product
 * (fight_shipping_fee) or a plain one (short_shipping_fee). Both methods send goods_num, user_id,
 * product_id and city, and the groupon call adds a fixed format field. Both replies are parsed
 * into ConfirmOrderQuckAdressBean and delivered through the callback.
 */
package com.brinofen.app.manager.sale.confirmorder;

import android.content.Context;

import com.brinofen.app.bean.sale.confirmorder.ConfirmOrderQuckAdressBean;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

public class ConfirmQuckBuyAddressManager {
	
	/**
	 * 团购获取快速购买收货地址的运费信息
	 * @param goodsNum 购买数量
	 * @param userId 用户id
	 * @param productId 商品id
	 * @param callback 回调
	 */
	public static void loadGrouponConfirmQuckAddress(
			Context context,
			final String goodsNum,
			final String userId,
			final String productId,
			final String city,
			GsonHttpRequestProxy.IHttpResponseCallback<ConfirmOrderQuckAdressBean> callback) {
		BaseHttpParams params = new BaseHttpParams(context) {

			@Override
			public void addOtherParams(Map<String, String> params) {
				params.put("goods_num", goodsNum);
				params.put("user_id", userId);
				params.put("product_id", productId);
				params.put("city", city);
				// format is always the literal "0" and is absent from loadConfirmQuckAddress; this
				// is the only difference between the two methods' form fields.
				params.put("format", "0");

			}
		};
		HttpRequestManager.luanchPostHttpRequest(context,
				"loadGrouponConfirmQuckAddress", ServerConfig.NEW_BASE_URL
						+ "/Apistore/Order/fight_shipping_fee",
				ConfirmOrderQuckAdressBean.class, params, callback);
	}

	/**
	 * 获取快速购买 默认收货地址的运费信息
	 * @param goodsNum 购买数量
	 * @param userId 用户id
	 * @param productId 商品id
	 * @param city  用户最后一次地址所属城市id
	 * @param callback 回调
	 */
	public static void loadConfirmQuckAddress(
			Context context,
			final String goodsNum,
			final String userId,
			final String productId,
			final String city,
			GsonHttpRequestProxy.IHttpResponseCallback<ConfirmOrderQuckAdressBean> callback) {
		BaseHttpParams params = new BaseHttpParams(context) {

			@Override
			public void addOtherParams(Map<String, String> params) {
				params.put("goods_num", goodsNum);
				params.put("user_id", userId);
				params.put("product_id", productId);
				params.put("city", city);

			}
		};
		HttpRequestManager.luanchPostHttpRequest(
				context,
				"loadConfirmQuckAddress",
				ServerConfig.NEW_BASE_URL
						+ "/Apistore/Order/short_shipping_fee",
				ConfirmOrderQuckAdressBean.class, params, callback);

	}

	public static void cancelTask() {
		// Only the tag "loadConfirmQuckAddress" is passed, so a pending
		// loadGrouponConfirmQuckAddress request is not touched by this call.
		HttpRequestManager.cancelHttpRequestByTag("loadConfirmQuckAddress");
	}

}
