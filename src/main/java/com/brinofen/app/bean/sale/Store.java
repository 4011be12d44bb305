/*
 * Cart store model extended with a buyer message; leaveMessage carries no annotation and stays
 * null until it is set.
 */
package com.brinofen.app.bean.sale;

import com.brinofen.app.bean.sale.shoppingcart.ShoppingCartStore;

/**
 * 店铺信息
 */
public class Store extends ShoppingCartStore {

	private static final long serialVersionUID = 1708012204048384956L;

	/** 买家留言 */
	private String leaveMessage;

	public String getLeaveMessage() {
		return leaveMessage;
	}

	public void setLeaveMessage(String leaveMessage) {
		this.leaveMessage = leaveMessage;
	}
}
