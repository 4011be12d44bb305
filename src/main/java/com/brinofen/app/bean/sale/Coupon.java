/*
 * Describes one coupon parsed from JSON by Gson. Each field is read either from its
 * @SerializedName key or, where there is no annotation, from a key that matches the field name.
 * Amounts and times are kept as strings, except the minimum order amount, which is a double, so
 * callers must parse them before doing arithmetic or date checks. No method checks a code, range
 * or date; each value is kept exactly as received.
 */
package com.brinofen.app.bean.sale;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Coupon implements Serializable{
	
	private static final long serialVersionUID = 4086925952759637942L;
	/**
	 * 优惠券类别  2:店铺使用
	 */
	@SerializedName("coupon_type")
	private String couponType;
	/**
	 * 优惠券名
	 */
	@SerializedName("coupon_name")
	private String couponName;
	/**
	 * 最低使用规则
	 */
	@SerializedName("min_order_amount")
	private double minOrderAmount;
	/**
	 * 价值
	 */
	@SerializedName("worth_amount")
	private String worthAmount;
	/**
	 * 开始时间
	 */
	@SerializedName("use_start_time")
	private String useStartTime;
	/**
	 * 结束时间
	 */
	@SerializedName("end_time")
	private String endTime;
	/**
	 * 用户领取id
	 */
	@SerializedName("uc_id")
	private String ucId;
	/**
	 * 1=通用商品;2=保税商品;4=备货商品
	 */
	private String scope;
	/**
	 * 有2时，1：白名单，2黑名单
	 */
	private String scope_type;
	/**
	 * 优惠券尺寸:1=大;2=小
	 */
	private String size;
	/**
	 * 标签:1=直邮;2=保税;4=备货
	 */
	private String tag;
	
	private String store_logo;
	private String coupon_id;
	/**
	 * The annotation repeats the field name, so the key is "store_id" either way; if one of the
	 * two is renamed, the other must be renamed to match.
	 */
	@SerializedName("store_id")
	private String store_id;
	private String limit_goods;
	
	/**
	 * 商品ID，只有当优惠券类型是2或3的时候才有
	 */
	public String getLimit_goods() {
		return limit_goods;
	}
	public void setLimit_goods(String limit_goods) {
		this.limit_goods = limit_goods;
	}
	public String getCoupon_id() {
		return coupon_id;
	}
	public void setCoupon_id(String coupon_id) {
		this.coupon_id = coupon_id;
	}
	public String getStore_logo() {
		return store_logo;
	}
	public void setStore_logo(String store_logo) {
		this.store_logo = store_logo;
	}
	public String getSize() {
		return size;
	}
	public void setSize(String size) {
		this.size = size;
	}
	public String getTag() {
		return tag;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public String getScope() {
		return scope;
	}
	public void setScope(String scope) {
		this.scope = scope;
	}
	public String getUcId() {
		return ucId;
	}
	public void setUcId(String ucId) {
		this.ucId = ucId;
	}
	public String getCouponName() {
		return couponName;
	}
	public void setCouponName(String couponName) {
		this.couponName = couponName;
	}
	public String getCouponType() {
		return couponType;
	}
	public void setCouponType(String couponType) {
		this.couponType = couponType;
	}
	/**
	 * When the key is missing from the JSON this is 0, because the field is a primitive double,
	 * while the String fields stay null in the same case.
	 */
	public double getMinOrderAmount() {
		return minOrderAmount;
	}
	public void setMinOrderAmount(double minOrderAmount) {
		this.minOrderAmount = minOrderAmount;
	}
	/**
	 * Comes back as text, so a caller comparing it with getMinOrderAmount must parse it first and
	 * must handle a null, empty or malformed value.
	 */
	public String getWorthAmount() {
		return worthAmount;
	}
	public void setWorthAmount(String worthAmount) {
		this.worthAmount = worthAmount;
	}
	public String getUseStartTime() {
		return useStartTime;
	}
	public void setUseStartTime(String useStartTime) {
		this.useStartTime = useStartTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
    /**
     * 当scope_type为3时，此id为商家id
     */
	public String getStore_id() {
		return store_id;
	}
	public void setStore_id(String store_id) {
		this.store_id = store_id;
	}
	public String getScope_type() {
		return scope_type;
	}
	public void setScope_type(String scope_type) {
		this.scope_type = scope_type;
	}
	
	
	
}
