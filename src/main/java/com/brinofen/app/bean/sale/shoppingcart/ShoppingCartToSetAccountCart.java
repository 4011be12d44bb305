/*
 * Goods entry of a cart checkout: it adds cart_id and status strings to ImmediatelyBuyDataCart,
 * both with plain accessors and no checks, null until set.
 */
package com.brinofen.app.bean.sale.shoppingcart;

import com.brinofen.app.bean.sale.immediately.ImmediatelyBuyDataCart;

/**
 * 结算的商品
 */
public class ShoppingCartToSetAccountCart extends ImmediatelyBuyDataCart {

	private static final long serialVersionUID = 6048320646540585242L;

	private String cart_id;
	private String status;

	public String getCart_id() {
		return cart_id;
	}

	public void setCart_id(String cart_id) {
		this.cart_id = cart_id;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
