/*
 * Payload of the cart count response; the count is kept as a String, so callers must parse it
 * before doing arithmetic.
 */
package com.brinofen.app.bean.sale.shoppingcart;

import java.io.Serializable;

/**
 * 购物车商品数
 */
public class ShoppingCartNumData implements Serializable {

	private static final long serialVersionUID = 4169375572679302311L;

	private String num;

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}
}
