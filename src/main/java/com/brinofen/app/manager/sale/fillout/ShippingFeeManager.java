/*
 * Requests the shipping fee for one product, quantity and city from short_shipping_fee and parses
 * the reply into ShippingFeeBean. cancelLoadShippingFee cancels it through the shared tag
 * "loadShippingFee".
 */
package com.brinofen.app.manager.sale.fillout;

import android.content.Context;

import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.fillout.ShippingFeeBean;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * <Li>description	:获取运费信息
 *
 */
public class ShippingFeeManager {
	/**
	 * 获取运费信息
	 * @param context 上下文
	 * @param userId 用户ID（未使用，取当前登录用户）
	 * @param goodId 商品ID
	 * @param goodNum 商品数量
	 * @param cityId 所在城市ID
	 * @param productId 商品productid
	 * @param callback 回调
	 */
	public static void loadShippingFee(Context context, final String userId,
			final String goodId, final String goodNum,
			final String cityId, final String productId,
			GsonHttpRequestProxy.IHttpResponseCallback<ShippingFeeBean> callback) {
		BaseHttpParams params = new BaseHttpParams(context) {

			@Override
			public void addOtherParams(Map<String, String> params) {
					// user_id is read from ZinTaoApplication.getUserId_2() when the form is
					// filled, so the fee is asked for whoever that call reports at that moment.
					params.put("user_id", ZinTaoApplication.getUserId_2());
					params.put("goods_id", goodId);
					params.put("goods_num", goodNum);
					params.put("city", cityId);
					params.put("product_id", productId);
			}
		};

		// ConfirmQuckBuyAddressManager.loadConfirmQuckAddress posts to the same path under a
		// different tag, so cancelling one never cancels the other.
		HttpRequestManager.luanchPostHttpRequest(context,
				"loadShippingFee", ServerConfig.NEW_BASE_URL
						+ "/Apistore/Order/short_shipping_fee",
				ShippingFeeBean.class, params, callback);
	}
	
	/**
	 * 取消运费计算
	 */
	public static void cancelLoadShippingFee(){
		HttpRequestManager.cancelHttpRequestByTag("loadShippingFee");
	}

}
