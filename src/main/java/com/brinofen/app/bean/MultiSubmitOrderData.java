/*
 * Extends SubmitOrderData with one extra string, so any code that accepts a SubmitOrderData also
 * accepts this subtype.
 */
package com.brinofen.app.bean;

/**
 * 购物车提交订单后返回的订单信息
 */
public class MultiSubmitOrderData extends SubmitOrderData {

	private static final long serialVersionUID = 394341541985586979L;

	/** 合并支付的单号 */
	private String special_sn;

	public String getSpecial_sn() {
		return special_sn;
	}

	public void setSpecial_sn(String special_sn) {
		this.special_sn = special_sn;
	}
}
