/*
 * Order result with three string fields. The amount is a string, so it must be parsed before any
 * arithmetic. MultiSubmitOrderData extends this class, so changes to its fields also change what
 * that subtype serializes.
 */
package com.brinofen.app.bean;

import java.io.Serializable;

/**
 * 提交订单后返回的订单信息
 */
public class SubmitOrderData implements Serializable {

	private static final long serialVersionUID = 2228954942142214626L;

	/** 订单号 */
	private String order_sn;
	/** 订单金额 */
	private String order_amount;
	/** 支付方式 */
	private String pay_id;

	public String getOrder_sn() {
		return order_sn;
	}

	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}

	public String getOrder_amount() {
		return order_amount;
	}

	public void setOrder_amount(String order_amount) {
		this.order_amount = order_amount;
	}

	public String getPay_id() {
		return pay_id;
	}

	public void setPay_id(String pay_id) {
		this.pay_id = pay_id;
	}
}
