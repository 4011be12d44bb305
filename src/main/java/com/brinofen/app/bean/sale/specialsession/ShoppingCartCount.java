/*
 * Cart goods count held as an int, so it reads as 0 until set.
 */
package com.brinofen.app.bean.sale.specialsession;

import java.io.Serializable;

/**
 * 购物车商品数
 */
public class ShoppingCartCount implements Serializable {

	private static final long serialVersionUID = 5762596931827038797L;

	private int num;

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}
}
