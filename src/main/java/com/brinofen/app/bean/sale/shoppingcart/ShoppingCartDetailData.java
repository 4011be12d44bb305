/*
 * One store in the cart list: the shared store fields plus carts, the goods lines that belong to
 * this store.
 */
package com.brinofen.app.bean.sale.shoppingcart;

import java.util.List;

/**
 * 购物车中的店铺
 */
public class ShoppingCartDetailData extends ShoppingCartToSetAccountDataStore {

	private static final long serialVersionUID = 6659753677013409946L;

	private List<ShoppingCartDetailDataCart> carts;

	public List<ShoppingCartDetailDataCart> getCarts() {
		return carts;
	}

	public void setCarts(List<ShoppingCartDetailDataCart> carts) {
		this.carts = carts;
	}
}
