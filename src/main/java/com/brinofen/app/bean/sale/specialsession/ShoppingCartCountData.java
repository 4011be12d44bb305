/*
 * Holds a response whose "data" object Gson maps into a ShoppingCartCount. The field stays null
 * when that key is missing or null, so check it before use.
 */
package com.brinofen.app.bean.sale.specialsession;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

public class ShoppingCartCountData extends BaseBean{

	private static final long serialVersionUID = -5789559046726706910L;
	
	@SerializedName(value="data")
	private ShoppingCartCount shoppingCartCount;

	public ShoppingCartCount getShoppingCartCount() {
		return shoppingCartCount;
	}

	public void setShoppingCartCount(ShoppingCartCount shoppingCartCount) {
		this.shoppingCartCount = shoppingCartCount;
	}
	
}
