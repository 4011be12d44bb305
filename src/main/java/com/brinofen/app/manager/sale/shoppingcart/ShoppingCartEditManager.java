/*
 * Deletes cart entries through del_batch, expects only a BaseBean back, and lets the caller cancel
 * a pending delete by its tag "loadDelete".
 */
package com.brinofen.app.manager.sale.shoppingcart;

import android.content.Context;

import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * <Li>description	:购物车 编辑管理
 *
 */
public class ShoppingCartEditManager {
	/**
	 * 删除元素
	 */
	public static void loadDelete(Context context,final String userId,final String cartId,GsonHttpRequestProxy.IHttpResponseCallback<BaseBean> callback){
		BaseHttpParams params = new BaseHttpParams(context){

			@Override
			public void addOtherParams(Map<String, String> params) {
				params.put("user_id", userId);
				params.put("cart_id", cartId);
			}
			
		};
		
		// This tag differs from the "laodDelete" tag in ShoppingCartManager, so each class's
		// cancel method reaches only its own delete request.
		HttpRequestManager.luanchPostHttpRequest(context, "loadDelete", ServerConfig.NEW_BASE_URL + "/Apistore/Cart/del_batch", BaseBean.class, 
				params, callback);
		
	}
	/**
	 * 取消请求任务
	 */
	public static void cancelTask(){
		HttpRequestManager.cancelHttpRequestByTag("loadDelete");
	}
}
