/*
 * Wraps the cart endpoints in two groups. The first is the detail list, quantity update and single
 * delete, each with its own bean and its own clear method. The second is the cart_index group
 * (loadCartIndex, loadGoodsNum, laodDelete), which sends check_cart_ids, the selected items, with
 * every call and parses each reply as SaleCartBean. Every request is tagged with a string literal
 * that its matching cancel method repeats; cancelTask covers only the second group.
 */
package com.brinofen.app.manager.sale.shoppingcart;

import android.content.Context;
import android.text.TextUtils;

import com.brinofen.app.bean.sale.cart.SaleCartBean;
import com.brinofen.app.bean.sale.shoppingcart.DeleteSingleShoppingCartGoodData;
import com.brinofen.app.bean.sale.shoppingcart.ShoppingCartData;
import com.brinofen.app.bean.sale.shoppingcart.UpdateShoppingCartData;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

public class ShoppingCartManager {
	/**
	 * 获取购物车列表（明细）
	 * 
	 * @param context
	 *            上下文
	 * @param userId
	 *            用户id
	 * @param callback
	 *            回调
	 */
	public static void getShoppingCartDetail(Context context, final String userId,
			GsonHttpRequestProxy.IHttpResponseCallback<ShoppingCartData> callback) {
		BaseHttpParams params = new BaseHttpParams(context) {

			@Override
			public void addOtherParams(Map<String, String> params) {
				// This is the only call in the class where user_id is optional: an empty or null
				// userId leaves it out of the form.
				if (!TextUtils.isEmpty(userId)) {
					params.put("user_id", userId);
				}
			}
		};
		// The tag must match the literal in clearShoppingCartDetailRequest.
		HttpRequestManager.luanchPostHttpRequest(context, "getShoppingCartDetail",
				ServerConfig.NEW_BASE_URL + "/Apistore/Cart/cart_list", ShoppingCartData.class, params,
				callback);
	}

	/**
	 * 更改购物车商品数量接口
	 * 
	 * @param context
	 *            上下文
	 * @param userId
	 *            用户id
	 */
	public static void updateShoppingCartGoodNum(Context context, final String userId,
			final String cartId, final String goodNum, GsonHttpRequestProxy.IHttpResponseCallback<UpdateShoppingCartData> callback) {

		BaseHttpParams params = new BaseHttpParams(context) {

			@Override
			public void addOtherParams(Map<String, String> params) {
				params.put("user_id", userId);
				params.put("cart_id", cartId);
				// goodNum is the new quantity as text; no range or format check happens here.
				params.put("goods_num", goodNum);
			}
		};
		// This call posts to update_cart and parses UpdateShoppingCartData, whereas loadGoodsNum
		// posts to cart_change and parses SaleCartBean, so the two are not interchangeable.
		HttpRequestManager.luanchPostHttpRequest(context, "updateShoppingCartGoodNum",
				ServerConfig.NEW_BASE_URL + "/Apistore/Cart/update_cart", UpdateShoppingCartData.class, params,
				callback);
	}

	/**
	 * 删除购物车单个商品
	 * 
	 * @param context
	 *            上下文
	 * @param userId
	 *            用户ID
	 * @param cartId
	 *            用户cart的id
	 * @param callback
	 *            回调
	 */
	public static void deleteSingleShoppingCartGood(Context context, final String userId, final String cartId,
			GsonHttpRequestProxy.IHttpResponseCallback<DeleteSingleShoppingCartGoodData> callback) {
		
		BaseHttpParams params = new BaseHttpParams(context) {

			@Override
			public void addOtherParams(Map<String, String> params) {
				params.put("cart_id", cartId);
				params.put("user_id", userId);
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, "deleteSingleShoppingCartGood",
				ServerConfig.NEW_BASE_URL + "/Apistore/Cart/del_single", DeleteSingleShoppingCartGoodData.class,
				params, callback);
		
	}

	/**
	 * 清除删除购物车单个商品请求任务
	 */
	public static void clearDeleteSingleShoppingCartGoodTask() {
		HttpRequestManager.cancelHttpRequestByTag("deleteSingleShoppingCartGood");
	}

	/**
	 * 清除购物车商品明细数据请求任务
	 */
	public static void clearShoppingCartDetailRequest() {
		HttpRequestManager.cancelHttpRequestByTag("getShoppingCartDetail");
	}
	
	/**
	 * 清除更改购物车商品数量接口请求任务
	 */
	public static void clearUpdateShoppingCartGoodNumTask() {
		HttpRequestManager.cancelHttpRequestByTag("updateShoppingCartGoodNum");
	}
	
	/**
	 * 购物车首页 数据获取
	 * @param context 上下文
	 * @param userId 用户id
	 * @param checkCartId 选中商品
	 * @param callback 回调
	 */
	public static void loadCartIndex(Context context, final String userId,
			final String checkCartId,GsonHttpRequestProxy.IHttpResponseCallback<SaleCartBean> callback) {
		BaseHttpParams params = new BaseHttpParams(context) {
			
			@Override
			public void addOtherParams(Map<String, String> params) {
				params.put("user_id", userId);
				// check_cart_ids is put even when null or empty, unlike user_id in
				// getShoppingCartDetail.
				params.put("check_cart_ids", checkCartId);
			}

		};
		HttpRequestManager.luanchPostHttpRequest(context, "loadCartIndex",
				ServerConfig.NEW_BASE_URL + "/Apistore/Cart/cart_index", SaleCartBean.class,
				params, callback);
	}

	/**
	 * 改变购物车商品商品数量
	 * @param context 上下文
	 * @param userId 用户id
	 * @param cartId 用户购物车表id
	 * @param goodsNum 商品数量
	 * @param checkCartId 选中商品列表
	 * @param callback 回调
	 */
	public static void loadGoodsNum(Context context, final String userId,
			final String cartId, final String goodsNum,final String checkCartId,
			GsonHttpRequestProxy.IHttpResponseCallback<SaleCartBean> callback) {
		
		BaseHttpParams params = new BaseHttpParams(context) {
			
			@Override
			public void addOtherParams(Map<String, String> params) {
				params.put("user_id", userId);
				params.put("cart_id", cartId);
				// The quantity change and the current selection travel in one request, so the
				// reply is parsed into the same SaleCartBean type that loadCartIndex returns.
				params.put("goods_num", goodsNum);
				params.put("check_cart_ids", checkCartId);
			}
			
		};
		HttpRequestManager.luanchPostHttpRequest(context, "loadGoodsNum",
				ServerConfig.NEW_BASE_URL + "/Apistore/Cart/cart_change",
				SaleCartBean.class, params, callback);
	}

	/**
	 * 删除元素
	 * @param context 上下文
	 * @param userId 用户id
	 * @param cartId 用户购物车表id
	 * @param checkCartId 选中商品列表
	 * @param callback 回调
	 */
	public static void laodDelete(Context context,final String userId,final String checkCartId,final String cartId,
			GsonHttpRequestProxy.IHttpResponseCallback<SaleCartBean> callback) {
		// The parameter order is checkCartId, then cartId, the reverse of loadGoodsNum. Both are
		// Strings, so a swapped call still compiles and sends each id in the other field.
		BaseHttpParams params = new BaseHttpParams(context) {
			
			@Override
			public void addOtherParams(Map<String, String> params) {
				params.put("user_id", userId);
				params.put("check_cart_ids", checkCartId);
				params.put("cart_id", cartId);
			}
			
		};
		// The tag is spelled "laodDelete", matching the method name and cancelTask;
		// ShoppingCartEditManager uses "loadDelete" for its own delete.
		HttpRequestManager.luanchPostHttpRequest(context, "laodDelete",
				ServerConfig.NEW_BASE_URL
						+ "/Apistore/Cart/cart_del",
						SaleCartBean.class, params, callback);
	}
	
	/**
	 * 取消任务
	 */
	public static void cancelTask(){
		// Cancels only the three SaleCartBean requests; the detail, quantity-update and
		// single-delete requests each need their own clear method.
		HttpRequestManager.cancelHttpRequestByTag("loadCartIndex");
		HttpRequestManager.cancelHttpRequestByTag("loadGoodsNum");
		HttpRequestManager.cancelHttpRequestByTag("laodDelete");
	}
}
