/*
 * Asks the server for the shipping fees of a set of cart items in one city via mulit_shipping_fee,
 * and parses the reply into ShippingFeeListBaseBean. loadShippingFeeFromCart and
 * cancelLoadShipping share the tag "loadShippingFeeFromCart", which is how a pending request is
 * found for cancelling.
 */
package com.brinofen.app.manager.sale.fillout;

import android.content.Context;

import com.brinofen.app.bean.fillout.ShippingFeeListBaseBean;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * <Li>description	:获取购物车运费信息
 *
 */
public class ShippingFeeFromCart {
	/**
	 * 获取购物车运费信息
	 * @param context 上下文
	 * @param cityId 城市id
	 * @param userId 用户id
	 * @param cartId 商品购物车id数组 例：[["1263450","2"],["1263451","1"]]
	 * @param callback 回调
	 */
	public static void loadShippingFeeFromCart(Context context,
			final String cityId, final String userId, final String cartId,
			GsonHttpRequestProxy.IHttpResponseCallback<ShippingFeeListBaseBean> callback) {
		BaseHttpParams params = new BaseHttpParams(context) {

			@Override
			public void addOtherParams(Map<String, String> params) {
					params.put("city", cityId);
					params.put("user_id", userId);
					// cartId goes in unchanged; nothing here builds or checks the array text, so
					// the caller must pass it already serialized.
					params.put("cart_ids", cartId);
			}
		};

		HttpRequestManager.luanchPostHttpRequest(context,
				"loadShippingFeeFromCart", ServerConfig.NEW_BASE_URL
						+ "/Apistore/Order/mulit_shipping_fee",
				ShippingFeeListBaseBean.class, params, callback);
	}
	
	/**
	 * 取消请求运费
	 */
	public static void cancelLoadShipping(){
		HttpRequestManager.cancelHttpRequestByTag("loadShippingFeeFromCart");
	}

}
