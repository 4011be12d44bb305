/*
 * Result of submitting an order: the order number, a special_sn used for combined payment, the
 * amount, the payment id and a foreign-currency amount.
 */
package com.brinofen.app.bean.sale.confirmorder;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 提交订单后返回的订单信息
 */
public class SettleAccountDatas implements Serializable {

	private static final long serialVersionUID = 1996888243961017884L;

	@SerializedName("order_sn")
	private String orderSn;
	/** 合并支付的单号 */
	@SerializedName("special_sn")
	private String specialSn;
	/**
	 * order_amount is an int while forex_amount is a String, so the two are read differently.
	 */
	@SerializedName("order_amount")
	private int orderAmount;
	/**
	 * pay_id is an int and stays 0 when it is not set.
	 */
	@SerializedName("pay_id")
	private int payId;
	@SerializedName("forex_amount")
	private String forexAmount;

	public String getOrderSn() {
		return orderSn;
	}

	public void setOrderSn(String orderSn) {
		this.orderSn = orderSn;
	}

	public String getSpecialSn() {
		return specialSn;
	}

	public void setSpecialSn(String specialSn) {
		this.specialSn = specialSn;
	}

	public int getOrderAmount() {
		return orderAmount;
	}

	public void setOrderAmount(int orderAmount) {
		this.orderAmount = orderAmount;
	}

	public int getPayId() {
		return payId;
	}

	public void setPayId(int payId) {
		this.payId = payId;
	}

	public String getForexAmount() {
		return forexAmount;
	}

	public void setForexAmount(String forexAmount) {
		this.forexAmount = forexAmount;
	}
}
