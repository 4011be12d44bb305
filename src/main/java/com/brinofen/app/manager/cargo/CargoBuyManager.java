/*
 * Loads the goods list for one group-buy by its id, parses the reply into SaleShopListInfo and
 * cancels the request by the shared "loadSaleBuyGoodsById" tag.
 */
package com.brinofen.app.manager.cargo;

import android.content.Context;

import com.brinofen.app.bean.cargo.sale.SaleShopListInfo;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy.IHttpResponseCallback;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

public class CargoBuyManager {

	/**
	 * 通过团购ID得到商品列表
	 * @param id
	 * @param iHttpResponseCallback
	 */
	public static void loadSaleBuyGoodsById(Context context,final String id, IHttpResponseCallback<SaleShopListInfo> iHttpResponseCallback){
		BaseHttpParams baseHttpParams = new BaseHttpParams(context) {

			@Override
			public void addOtherParams(Map<String, String> paramsMap) {
				// The id is sent under the plain key id without a check, so a null or empty id is
				// passed through as it is.
				paramsMap.put("id",id);
			}
		};

		HttpRequestManager.luanchPostHttpRequest(context, "loadSaleBuyGoodsById", ServerConfig.NEW_BASE_URL + "/App/NewGroupon/one_click_buy", SaleShopListInfo.class,
				baseHttpParams, iHttpResponseCallback);
	}

	
	public static void clearLoadSaleBuyGoodsByIdTask(){
		// Must stay in step with the tag used in loadSaleBuyGoodsById.
		HttpRequestManager.cancelHttpRequestByTag("loadSaleBuyGoodsById");
	}
}
