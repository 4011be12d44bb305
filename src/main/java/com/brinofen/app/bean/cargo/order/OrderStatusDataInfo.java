/*
 * Carries a payment result read by Gson from pay_order_sn, total_fee and forex_amount; each is
 * kept as the string sent, with no parsing or checks.
 */
package com.brinofen.app.bean.cargo.order;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderStatusDataInfo implements Serializable{

	private static final long serialVersionUID = -4067575090761886309L;
	
	@SerializedName("pay_order_sn")
	private String payOrderSn;
	
	@SerializedName("total_fee")
	private String totalFee;
	
	/**
	 * Named forExAmount here while OrderInfo calls the same JSON key forexAmount, so the accessors
	 * are getForExAmount and setForExAmount.
	 */
	@SerializedName("forex_amount")
	private String forExAmount;

	public String getPayOrderSn() {
		return payOrderSn;
	}

	public void setPayOrderSn(String payOrderSn) {
		this.payOrderSn = payOrderSn;
	}

	public String getTotalFee() {
		return totalFee;
	}

	public void setTotalFee(String totalFee) {
		this.totalFee = totalFee;
	}

	public String getForExAmount() {
		return forExAmount;
	}

	public void setForExAmount(String forExAmount) {
		this.forExAmount = forExAmount;
	}

	@Override
	public String toString() {
		return "OrderStatusDataInfo [payOrderSn=" + payOrderSn + ", totalFee="
				+ totalFee + ", forExAmount=" + forExAmount + "]";
	}
}
