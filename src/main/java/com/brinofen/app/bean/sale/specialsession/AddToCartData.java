/*
 * Wraps a response whose JSON "data" object Gson deserializes into an AddToCart, next to whatever
 * BaseBean itself carries.
 */
package com.brinofen.app.bean.sale.specialsession;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

public class AddToCartData extends BaseBean{
	private static final long serialVersionUID = -3212127026772513823L;

	@SerializedName("data")
	private AddToCart addToCart;

	public AddToCart getAddToCart() {
		return addToCart;
	}

	public void setAddToCart(AddToCart addToCart) {
		this.addToCart = addToCart;
	}
	
}
