/*
 * Holds the cart id returned after adding to cart; the field name matches the cart_id JSON key
 * directly, so it needs no annotation.
 */
package com.brinofen.app.bean.sale.address;

import java.io.Serializable;

/**
 * 加入购物车后返回的购物车id
 */
public class AddToCartData implements Serializable {

	private static final long serialVersionUID = 5652611141708468139L;

	private String cart_id;

	public String getCart_id() {
		return cart_id;
	}

	public void setCart_id(String cart_id) {
		this.cart_id = cart_id;
	}
}
