/*
 * Cart goods item that reuses CartGoods unchanged, including its select flag that defaults to
 * true.
 */
package com.brinofen.app.bean.sale.cart;

import com.brinofen.app.bean.sale.CartGoods;

/**
 * 购物车中的商品
 */
public class ShoppingCartStoreCart extends CartGoods {

	private static final long serialVersionUID = 3981418738527432677L;
}
