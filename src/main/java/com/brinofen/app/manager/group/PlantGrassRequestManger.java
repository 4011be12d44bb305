/*
 * POSTs a product request with the user id, goods name, price, shop link, summary and a JSON array
 * of base64-encoded pictures, and parses the reply into SubmitPlantGrassResponse. It sends the
 * request under a fixed tag so that clearSubmitPlantGrassRequestTask can cancel it.
 */
package com.brinofen.app.manager.group;

import android.content.Context;

import com.brinofen.app.bean.group.SubmitPlantGrassResponse;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 种草申请
 */
public class PlantGrassRequestManger {

	private static final String TAG_SUBMIT = "submitPlantGrassRequest";

	/**
	 * 提交种草申请
	 * @param pics 图片json数组：[{"content":"base64","ext":"jpg"}, ...]
	 */
	public static void submitPlantGrassRequest(Context context, final String userId, final String goodName,
			final String goodPrice, final String shopLink, final String goodSummary, final String pics,
			GsonHttpRequestProxy.IHttpResponseCallback<SubmitPlantGrassResponse> callback) {
		// Every value, including the price and the pictures JSON, goes into the map as a string
		// exactly as given.
		BaseHttpParams params = new BaseHttpParams(context) {
			@Override
			public void addOtherParams(Map<String, String> params) {
				params.put("user_id", userId);
				params.put("goods_name", goodName);
				params.put("goods_price", goodPrice);
				params.put("shop_link", shopLink);
				params.put("goods_summary", goodSummary);
				// Base64 images go in this single field, so it makes up most of the request body's
				// size.
				params.put("pics", pics);
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, TAG_SUBMIT,
				ServerConfig.NEW_BASE_URL + "/Grow/GrowTheme/plant_grass_apply", SubmitPlantGrassResponse.class,
				params, callback);
	}

	/**
	 * Cancels any pending submission sent under TAG_SUBMIT.
	 */
	public static void clearSubmitPlantGrassRequestTask() {
		HttpRequestManager.cancelHttpRequestByTag(TAG_SUBMIT);
	}
}
