/*
 * Holds a coupon list and a shipping fee as Serializable fields with plain getters and setters.
 */
package com.brinofen.app.bean.sale.shoppingcart;

import com.brinofen.app.bean.CouponData;

import java.io.Serializable;
import java.util.List;

public class ShippingFeeData implements Serializable{

	private static final long serialVersionUID = -6491778826126605494L;
    private List<CouponData> coupon;
	
	/**
	 * Kept as a String, not a number, so callers must parse it before doing arithmetic and must
	 * allow for null.
	 */
	private String shipping_fee;

	public List<CouponData> getCoupon() {
		return coupon;
	}

	public void setCoupon(List<CouponData> coupon) {
		this.coupon = coupon;
	}

	public String getShipping_fee() {
		return shipping_fee;
	}

	public void setShipping_fee(String shipping_fee) {
		this.shipping_fee = shipping_fee;
	}
	
	
}
