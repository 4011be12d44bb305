/*
 * A serializable bean for one coupon, holding its id, type, amount, minimum order, scope, validity
 * window and claim status. All of these are kept as strings and mapped from snake_case JSON keys.
 */
package com.brinofen.app.bean.koubei.shop;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 店铺优惠券
 */
public class ShopCouponListBase implements Serializable {

	private static final long serialVersionUID = 3259386364595859252L;

	@SerializedName("coupon_id")
	private String couponId;
	/** 1:店铺券 2:平台券 */
	@SerializedName("coupon_type")
	private String couponType;
	/** 面额 */
	@SerializedName("worth_amount")
	private String worthAmout;
	/** 满多少可用 */
	@SerializedName("min_order_amount")
	private String minOrderAmount;
	/** 使用范围 */
	private String scope;
	/**
	 * The fields are named userStartTime and userEndTime while the JSON keys are use_start_time
	 * and use_end_time; the annotations tie them together, so keep them when renaming.
	 */
	@SerializedName("use_start_time")
	private String userStartTime;
	@SerializedName("use_end_time")
	private String userEndTime;
	/** 领取状态，-1 为已领完 */
	@SerializedName("draw_status")
	private String drawStatus;

	public String getCouponId() {
		return couponId;
	}

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}

	public String getCouponType() {
		return couponType;
	}

	public void setCouponType(String couponType) {
		this.couponType = couponType;
	}

	/**
	 * Amounts are strings, so parse both before checking an order against the minimum, because as
	 * strings "100" sorts before "99".
	 */
	public String getWorthAmout() {
		return worthAmout;
	}

	public void setWorthAmout(String worthAmout) {
		this.worthAmout = worthAmout;
	}

	public String getMinOrderAmount() {
		return minOrderAmount;
	}

	public void setMinOrderAmount(String minOrderAmount) {
		this.minOrderAmount = minOrderAmount;
	}

	public String getScope() {
		return scope;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public String getUserStartTime() {
		return userStartTime;
	}

	public void setUserStartTime(String userStartTime) {
		this.userStartTime = userStartTime;
	}

	public String getUserEndTime() {
		return userEndTime;
	}

	public void setUserEndTime(String userEndTime) {
		this.userEndTime = userEndTime;
	}

	/**
	 * Compare the status with equals, as in "-1".equals(getDrawStatus()), which returns false
	 * instead of throwing when the status is null.
	 */
	public String getDrawStatus() {
		return drawStatus;
	}

	public void setDrawStatus(String drawStatus) {
		this.drawStatus = drawStatus;
	}
}
