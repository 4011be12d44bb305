/*
 * Coupon list response in which SerializedName maps the JSON data array onto couponDatas, a list
 * of Coupon entries inside the BaseBean envelope.
 */
package com.brinofen.app.bean.sale.coupon;

import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.sale.Coupon;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 优惠券列表接口
 */
public class CouponData extends BaseBean {

	private static final long serialVersionUID = 2719969325667126647L;

	@SerializedName("data")
	private List<Coupon> couponDatas;

	/**
	 * Returns the stored list itself.
	 */
	public List<Coupon> getCouponDatas() {
		return couponDatas;
	}

	public void setCouponDatas(List<Coupon> couponDatas) {
		this.couponDatas = couponDatas;
	}
}
