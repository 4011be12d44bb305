/*
 * Bean for one goods entry in a multi-store checkout. It adds cart_id, source_id, bar_code and
 * status strings to the fields inherited from BargainGroupSetAccountDataGood.
 */
package com.brinofen.app.bean.sale.shoppingcart;

import com.brinofen.app.bean.group.bargain.BargainGroupSetAccountDataGood;

/**
 * 结算的商品
 */
public class ShoppingCartMultiDataCart extends BargainGroupSetAccountDataGood {

	private static final long serialVersionUID = 7717242256634182287L;

	/**
	 * Nothing here checks these four values, and each stays null until its setter is called.
	 */
	private String cart_id;
	private String source_id;
	private String bar_code;
	private String status;

	public String getCart_id() {
		return cart_id;
	}

	public void setCart_id(String cart_id) {
		this.cart_id = cart_id;
	}

	public String getSource_id() {
		return source_id;
	}

	public void setSource_id(String source_id) {
		this.source_id = source_id;
	}

	public String getBar_code() {
		return bar_code;
	}

	public void setBar_code(String bar_code) {
		this.bar_code = bar_code;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
