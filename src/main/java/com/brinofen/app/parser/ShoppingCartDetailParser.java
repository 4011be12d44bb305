/*
 * Parses the shopping-cart detail response into a two-level structure: "data" is an array of store
 * groups, and each group carries its own "carts" array of line items. The public method fills the
 * envelope, then parseCartDetailData walks the stores and calls parseCartDetailDataCarts for each
 * store's items. JSONException is printed and swallowed at the top, so one malformed store or item
 * leaves the returned bean without any data.
 */
package com.brinofen.app.parser;

import com.brinofen.app.bean.sale.shoppingcart.ShoppingCartDetail;
import com.brinofen.app.bean.sale.shoppingcart.ShoppingCartDetailData;
import com.brinofen.app.bean.sale.shoppingcart.ShoppingCartDetailDataCart;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取购物车详情的解析
 */
public class ShoppingCartDetailParser {
	
	
	public ShoppingCartDetail shoppingCartDetailParser(String jsonStr) {
		ShoppingCartDetail shoppingCartDetail = null;
		try {
			JSONObject jsonObject = new JSONObject(jsonStr); 
			shoppingCartDetail = new ShoppingCartDetail();

			shoppingCartDetail.setAttachment_path(jsonObject.getString("attachment_path"));
			shoppingCartDetail.setMessage(jsonObject.getString("message"));
			shoppingCartDetail.setNow_time(jsonObject.getString("now_time"));
			shoppingCartDetail.setStatus(jsonObject.getString("status"));
			
			// Unlike the other responses in this package, "data" is read as an array. An object in
			// that place throws, and the data stays unset.
			shoppingCartDetail.setData(parseCartDetailData(jsonObject.getJSONArray("data")));

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return shoppingCartDetail;
	    
	}
	
	/**
	 * 解析购物车详情的data数据
	 * 
	 * @param jsonArray
	 * @return
	 * @throws JSONException 
	 */
	private List<ShoppingCartDetailData> parseCartDetailData(JSONArray jsonArray) throws JSONException {
		List<ShoppingCartDetailData> cartDetailDataList = new ArrayList<ShoppingCartDetailData>();
		// Stores are appended in array order, and an empty "data" array yields an empty list.
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			ShoppingCartDetailData shoppingCartDetailData = new ShoppingCartDetailData();

			shoppingCartDetailData.setBonded_free(jsonObject.getString("bonded_free"));
			shoppingCartDetailData.setLogo(jsonObject.getString("logo"));
			shoppingCartDetailData.setNormal_free(jsonObject.getString("normal_free"));
			shoppingCartDetailData.setStore_id(jsonObject.getString("store_id"));
			shoppingCartDetailData.setStore_name(jsonObject.getString("store_name"));
			shoppingCartDetailData.setWangwang(jsonObject.getString("wangwang"));
			
			// A store's carts are parsed before the store is added, so a failure in any item stops
			// the whole store list from being set.
			shoppingCartDetailData.setCarts(parseCartDetailDataCarts (jsonObject.getJSONArray("carts")));
			
			cartDetailDataList.add(shoppingCartDetailData);
		}
		return cartDetailDataList;
		
	}
	
	
	/**
	 * 解析购物车详情的data的carts数据
	 * 
	 * @param jsonArray
	 * @return
	 * @throws JSONException 
	 */
	private List<ShoppingCartDetailDataCart> parseCartDetailDataCarts(JSONArray jsonArray) throws JSONException {
		List<ShoppingCartDetailDataCart> carts = new ArrayList<ShoppingCartDetailDataCart>();
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			ShoppingCartDetailDataCart shoppingCartDetailDataCart = new ShoppingCartDetailDataCart();

			shoppingCartDetailDataCart.setCart_id(jsonObject.getString("cart_id"));
			shoppingCartDetailDataCart.setCode(jsonObject.getString("code"));
			shoppingCartDetailDataCart.setGoods_id(jsonObject.getString("goods_id"));
			shoppingCartDetailDataCart.setGoods_name(jsonObject.getString("goods_name"));
			// goods_num and price are read as numbers, so a value such as "abc" throws, while a
			// quoted numeric string such as "12.5" still converts to 12.5 for price. The remaining
			// fields stay strings, including market_price, so price and market_price come back as
			// different types.
			shoppingCartDetailDataCart.setGoods_num(jsonObject.getInt("goods_num"));
			shoppingCartDetailDataCart.setIs_bonded(jsonObject.getString("is_bonded"));
			shoppingCartDetailDataCart.setPhoto(jsonObject.getString("photo"));
			shoppingCartDetailDataCart.setPrice(jsonObject.getDouble("price"));
			shoppingCartDetailDataCart.setStatus(jsonObject.getString("status"));
			shoppingCartDetailDataCart.setMarket_price(jsonObject.getString("market_price"));
			shoppingCartDetailDataCart.setWeight(jsonObject.getString("weight"));
			shoppingCartDetailDataCart.setSource_id(jsonObject.getString("source_id"));
			
			carts.add(shoppingCartDetailDataCart);
		}
		return carts;
		
	}

}
