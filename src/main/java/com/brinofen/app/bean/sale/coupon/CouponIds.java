/*
 * Holds the ids of the coupons the user has selected, as a list of strings that stays null until
 * it is set.
 */
package com.brinofen.app.bean.sale.coupon;

import java.io.Serializable;
import java.util.List;

/**
 * 选中的优惠券
 */
public class CouponIds implements Serializable {

	private static final long serialVersionUID = 1714913148916905193L;

	private List<String> ucIds;

	public List<String> getUcIds() {
		return ucIds;
	}

	public void setUcIds(List<String> ucIds) {
		this.ucIds = ucIds;
	}
}
