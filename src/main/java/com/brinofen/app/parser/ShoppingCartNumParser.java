/*
 * Parses the server's reply that carries the shopping cart's item count into a ShoppingCartNum.
 * The entry method reads the four header strings and passes "data" to a helper that reads num
 * inside its own try block, so a missing num leaves the count unset but still returns the
 * response.
 */
package com.brinofen.app.parser;

import com.brinofen.app.bean.sale.shoppingcart.ShoppingCartNum;
import com.brinofen.app.bean.sale.shoppingcart.ShoppingCartNumData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  购物车商品数量，数据解析
 */
public class ShoppingCartNumParser {

	/**
	 *  购物车商品数量，数据解析
	 */
	public ShoppingCartNum parseShoppingCartNum(String string) {
		
		// Null is returned only when the string is not a JSON object; a missing header key or data
		// object returns a partly filled object.
		ShoppingCartNum shoppingCartNum = null;
		
		try {
			JSONObject jsonObject = new JSONObject(string);
			
			shoppingCartNum = new ShoppingCartNum();
			
			shoppingCartNum.setAttachment_path(jsonObject.getString("attachment_path"));
			shoppingCartNum.setMessage(jsonObject.getString("message"));
			shoppingCartNum.setNow_time(jsonObject.getString("now_time"));
			shoppingCartNum.setStatus(jsonObject.getString("status"));
			shoppingCartNum.setData(parseShoppingCartNumData(jsonObject.getJSONObject("data")));
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return shoppingCartNum;
	}

	/**
	 *  购物车商品数量，服务器端返回数据，解析
	 */
	private ShoppingCartNumData parseShoppingCartNumData(JSONObject jsonObject) {
		
		ShoppingCartNumData shoppingCartNumData = new ShoppingCartNumData();
		
		try {
			// num stays a string; catching the exception here means a missing num does not discard
			// the header fields already set.
			shoppingCartNumData.setNum(jsonObject.getString("num"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return shoppingCartNumData;
	}
}
