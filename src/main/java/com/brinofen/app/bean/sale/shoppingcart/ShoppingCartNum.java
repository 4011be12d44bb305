/*
 * Response wrapper for the cart goods count call, holding a ShoppingCartNumData payload on top of
 * BaseJsonBean.
 */
package com.brinofen.app.bean.sale.shoppingcart;

import com.brinofen.app.bean.BaseJsonBean;

/**
 * 购物车商品数接口
 */
public class ShoppingCartNum extends BaseJsonBean {

	private static final long serialVersionUID = 3751025808391549737L;

	private ShoppingCartNumData data;

	public ShoppingCartNumData getData() {
		return data;
	}

	public void setData(ShoppingCartNumData data) {
		this.data = data;
	}
}
