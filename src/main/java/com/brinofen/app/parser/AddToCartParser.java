/*
 * Turns an add-to-cart JSON response into an AddToCart holding three top-level strings and a data
 * object carrying cart_id.
 */
package com.brinofen.app.parser;

import com.brinofen.app.bean.sale.address.AddToCart;
import com.brinofen.app.bean.sale.address.AddToCartData;

import org.json.JSONException;
import org.json.JSONObject;

public class AddToCartParser {

	public AddToCart parserAddToCart(String json){
		AddToCart addToCart = null;
	
		try {
			JSONObject jsonObject = new JSONObject(json);
			
			addToCart = new AddToCart();
			addToCart.setAttachment_path(jsonObject.getString("attachment_path"));
			addToCart.setMessage(jsonObject.getString("message"));
			addToCart.setNow_time(jsonObject.getString("now_time"));
			
			addToCart.setAddToCartData(parseAddToCartData(jsonObject.getJSONObject("data")));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return addToCart;
	}

	/**
	 * This catches its own exception, so a data object lacking cart_id is still attached with
	 * cart_id unset. A missing data key instead throws in the caller before this runs, and leaves
	 * the data unset.
	 */
	private AddToCartData parseAddToCartData(JSONObject jsonObject) {
		AddToCartData data = new AddToCartData();
		
		try {
			data.setCart_id(jsonObject.getString("cart_id"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return data;
	}
}
