/*
 * Holds one coupon offered while choosing goods, as seven String fields with plain getters and
 * setters. Amounts, type codes and times all stay text, so any arithmetic or comparison needs
 * parsing first.
 */
package com.brinofen.app.bean;

import java.io.Serializable;

/**
 * 领取优惠券选择商品里面的bean
 */
public class CouponData implements Serializable {
	/**
	 * Fixed serialization id; changing it makes earlier serialized forms of this class unreadable.
	 */
	private static final long serialVersionUID = 7473572417797025263L;

	/**用户的优惠券ID**/
	private String uc_id;

	/**优惠券的名字**/
	private String coupon_name;

	/**1代表现金券2代表代金券3代表限时打折券**/
	private String coupon_type;

	/**优惠券的面额**/
	private String worth_amount;

	/**发行最低消费 **/
	private String min_order_amount;

	/**有效使用开始时间**/
	private String use_start_time;

	/** 领取结束时间 **/
	private String end_time;

	public String getUc_id() {
		return uc_id;
	}

	public void setUc_id(String uc_id) {
		this.uc_id = uc_id;
	}

	public String getCoupon_name() {
		return coupon_name;
	}

	public void setCoupon_name(String coupon_name) {
		this.coupon_name = coupon_name;
	}

	public String getCoupon_type() {
		return coupon_type;
	}

	public void setCoupon_type(String coupon_type) {
		this.coupon_type = coupon_type;
	}

	public String getMin_order_amount() {
		return min_order_amount;
	}

	public void setMin_order_amount(String min_order_amount) {
		this.min_order_amount = min_order_amount;
	}

	/**
	 * Face value as text, for example "20". Compare it with min_order_amount only after converting
	 * both to numbers, since string comparison ranks "100" below "20".
	 */
	public String getWorth_amount() {
		return worth_amount;
	}

	public void setWorth_amount(String worth_amount) {
		this.worth_amount = worth_amount;
	}

	public String getUse_start_time() {
		return use_start_time;
	}

	public void setUse_start_time(String use_start_time) {
		this.use_start_time = use_start_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}
}
