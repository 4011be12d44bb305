/*
 * Response wrapper for the cart checkout call, carrying a ShoppingCartToSetAccountData payload on
 * top of BaseJsonBean.
 */
package com.brinofen.app.bean.sale.shoppingcart;

import com.brinofen.app.bean.BaseJsonBean;

/**
 * 购物车结算接口
 */
public class ShoppingCartToSetAccount extends BaseJsonBean {

	private static final long serialVersionUID = 5089694467410407830L;

	private ShoppingCartToSetAccountData data;

	public ShoppingCartToSetAccountData getData() {
		return data;
	}

	public void setData(ShoppingCartToSetAccountData data) {
		this.data = data;
	}
}
