/*
 * Goods entry inside a cart store; it adds nothing to CartGoods.
 */
package com.brinofen.app.bean.sale.shoppingcart;

import com.brinofen.app.bean.sale.CartGoods;

/**
 * 购物车中的商品
 */
public class ShoppingCartStoreCart extends CartGoods {

	private static final long serialVersionUID = 4010927235034206088L;
}
