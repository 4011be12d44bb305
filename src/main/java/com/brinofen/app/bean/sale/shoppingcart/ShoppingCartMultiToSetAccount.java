/*
 * Response wrapper for the multi-store checkout call: on top of BaseJsonBean it carries the
 * payload in one data field of type ShoppingCartMultiToSetAccountData.
 */
package com.brinofen.app.bean.sale.shoppingcart;

import com.brinofen.app.bean.BaseJsonBean;

/**
 * 购物车多店铺结算接口
 */
public class ShoppingCartMultiToSetAccount extends BaseJsonBean {

	private static final long serialVersionUID = 2641901301608533814L;

	private ShoppingCartMultiToSetAccountData data;

	public ShoppingCartMultiToSetAccountData getData() {
		return data;
	}

	public void setData(ShoppingCartMultiToSetAccountData data) {
		this.data = data;
	}
}
