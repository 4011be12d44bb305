/*
 * Response wrapper that adds a list of CouponData to the base fields; the list stays null until it
 * is set.
 */
package com.brinofen.app.bean;

import java.util.List;

/**
 * 优惠券列表接口
 */
public class Coupon extends BaseJsonBean {

	private static final long serialVersionUID = 4748931267797489709L;

	private List<CouponData> data;

	public List<CouponData> getData() {
		return data;
	}

	public void setData(List<CouponData> data) {
		this.data = data;
	}
}
