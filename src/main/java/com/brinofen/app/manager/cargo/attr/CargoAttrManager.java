/*
 * Holds the product-option requests a goods page makes: loading a goods item's attributes, and
 * adding it to or removing it from favourites. Each method posts an anonymous BaseHttpParams
 * through HttpRequestManager under a tag equal to its method name. cancelCargoAttrRequest cancels
 * all three tags together, so one call stops any of them still in flight.
 */
package com.brinofen.app.manager.cargo.attr;

import android.content.Context;

import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.cargo.attr.CargoAttrData;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 描述：货品属性选择相关操作
 */
public class CargoAttrManager {

	//商品属性请求
	public static void getCargoAttr(Context context, final String goodId, final String user_id, GsonHttpRequestProxy.IHttpResponseCallback<CargoAttrData> callBack){
		// goodId is sent under gid, the same key GoodsManager uses for its detail request, while
		// user_id passes through as given.
		BaseHttpParams params = new BaseHttpParams(context) {
			
			@Override
			public void addOtherParams(Map<String, String> params) {
				params.put("user_id", user_id);
				params.put("gid", goodId);
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, "getCargoAttr", ServerConfig.NEW_BASE_URL + "/Shop/Goods/product", CargoAttrData.class, params, callBack);
	}
	
	//添加货品收藏
    public static void addFavsGoods(Context context, final String goods_id, final String user_id, GsonHttpRequestProxy.IHttpResponseCallback<BaseBean> callBack){
		// Adding and removing a favourite send identical goods_id and user_id fields; only the
		// path and the tag tell them apart.
		BaseHttpParams params = new BaseHttpParams(context) {
			
			@Override
			public void addOtherParams(Map<String, String> params) {
				params.put("goods_id", goods_id);
				params.put("user_id", user_id);
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, "addFavsGoods", ServerConfig.NEW_BASE_URL + "/Social/Favorite/favsGoods", BaseBean.class, params, callBack);
	}
    
    //取消货品收藏
    public static void cancelFavsGoods(Context context, final String goods_id, final String user_id, GsonHttpRequestProxy.IHttpResponseCallback<BaseBean> callBack){
		BaseHttpParams params = new BaseHttpParams(context) {
			
			@Override
			public void addOtherParams(Map<String, String> params) {
				params.put("goods_id", goods_id);
				params.put("user_id", user_id);
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, "cancelFavsGoods", ServerConfig.NEW_BASE_URL + "/Social/Favorite/cancelGoods", BaseBean.class, params, callBack);
	}
	
	/**
	 * Stops all three requests at once; any new request type added here needs its tag listed in
	 * this method to be covered.
	 */
	public static void cancelCargoAttrRequest (){
		HttpRequestManager.cancelHttpRequestByTag("getCargoAttr");
		HttpRequestManager.cancelHttpRequestByTag("addFavsGoods");
		HttpRequestManager.cancelHttpRequestByTag("cancelFavsGoods");
	}
}
