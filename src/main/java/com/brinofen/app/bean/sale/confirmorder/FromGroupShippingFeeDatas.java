/*
 * Holds the customs fee and the shipping fee for a group order as single doubles.
 * BaseShippingFeeDatas, by contrast, keeps a list of fees.
 */
package com.brinofen.app.bean.sale.confirmorder;

import com.brinofen.app.bean.sale.Coupon;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 获取运费 从团购下单..具体数据
 */
public class FromGroupShippingFeeDatas implements Serializable {

	private static final long serialVersionUID = -2872222174150412817L;
	
	/**
	 * Gson fills this list from the key coupon by reflection.
	 */
	@SerializedName("coupon")
	private List<Coupon> coupons;
	
	@SerializedName("total_customs_fee")
	private double totalCustomsFee;
	
	/**
	 * A missing key leaves this fee, like totalCustomsFee, at 0.0.
	 */
	@SerializedName("shipping_fee")
	private double shippingFee;

	public double getTotalCustomsFee() {
		return totalCustomsFee;
	}

	public void setTotalCustomsFee(double totalCustomsFee) {
		this.totalCustomsFee = totalCustomsFee;
	}

	public double getShippingFee() {
		return shippingFee;
	}

	public void setShippingFee(double shippingFee) {
		this.shippingFee = shippingFee;
	}
}
