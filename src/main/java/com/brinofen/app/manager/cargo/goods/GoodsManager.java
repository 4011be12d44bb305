/*
 * Requests the detail of one goods item by id and lets the caller cancel it by tag. The id goes
 * out under gid, and the tag loadGoodsDataWithId ties the load to clearLoadGoodsDataWithIdTask.
 */
package com.brinofen.app.manager.cargo.goods;

import android.content.Context;

import com.brinofen.app.bean.cargo.goods.GoodsDetailInfo;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 描述：商品详情
 */
public class GoodsManager {
	
	public static void loadGoodsDataWithId(Context context, final String goodsId, GsonHttpRequestProxy.IHttpResponseCallback<GoodsDetailInfo> callBack){
		BaseHttpParams params = new BaseHttpParams(context) {
			
			@Override
			public void addOtherParams(Map<String, String> params) {
				params.put("gid", goodsId);	
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, "loadGoodsDataWithId", ServerConfig.NEW_BASE_URL + "/Shop/Goods/detail", GoodsDetailInfo.class, params, callBack);
	}
	
	/**
	 * Uses the same tag string as the load, so both must change together.
	 */
	public static void clearLoadGoodsDataWithIdTask(){
		HttpRequestManager.cancelHttpRequestByTag("loadGoodsDataWithId");
	}
}
