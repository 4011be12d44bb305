/*
 * One store on the order confirmation page, extending BaseStoreDatas with its coupons, fee rows,
 * money totals, goods count and buyer message. Values are stored exactly as given, and nothing
 * here derives total, shipping or coupon amounts from one another.
 */
package com.brinofen.app.bean.sale.confirmorder;

import com.brinofen.app.bean.sale.BaseStoreDatas;
import com.brinofen.app.bean.sale.Coupon;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 确认订单中的一个店铺
 */
public class ConfirmOrderStoreDatas extends BaseStoreDatas {

	private static final long serialVersionUID = 1503368867632289315L;

	/** 优惠券 */
	private List<Coupon> coupon;
	/** 费用 */
	@SerializedName("fee_list")
	private List<OrderFeeListBean> feeList;
	/** 商品总价 */
	private double total;
	/**
	 * goods_total is a String sitting beside the double total, so the two cannot be compared
	 * without parsing.
	 */
	private String goods_total;
	/** 运费 */
	@SerializedName("shipping_fee")
	private double shippingFee;
	/** 商品数量 */
	private int goodsCount;
	/** 优惠券金额 */
	private double couponWorth;
	/** 买家留言 */
	private String leaveMessage;

	public List<Coupon> getCoupon() {
		return coupon;
	}

	public void setCoupon(List<Coupon> coupon) {
		this.coupon = coupon;
	}

	public List<OrderFeeListBean> getFeeList() {
		return feeList;
	}

	public void setFeeList(List<OrderFeeListBean> feeList) {
		this.feeList = feeList;
	}

	public double getTotal() {
		return total;
	}

	public void setTotal(double total) {
		this.total = total;
	}

	public String getGoods_total() {
		return goods_total;
	}

	public void setGoods_total(String goods_total) {
		this.goods_total = goods_total;
	}

	public double getShippingFee() {
		return shippingFee;
	}

	public void setShippingFee(double shippingFee) {
		this.shippingFee = shippingFee;
	}

	/**
	 * An int that starts at 0 and is independent of how many goods any list holds.
	 */
	public int getGoodsCount() {
		return goodsCount;
	}

	public void setGoodsCount(int goodsCount) {
		this.goodsCount = goodsCount;
	}

	/**
	 * A double that starts at 0.0, so having no coupon and having a zero-value coupon read the
	 * same.
	 */
	public double getCouponWorth() {
		return couponWorth;
	}

	public void setCouponWorth(double couponWorth) {
		this.couponWorth = couponWorth;
	}

	public String getLeaveMessage() {
		return leaveMessage;
	}

	public void setLeaveMessage(String leaveMessage) {
		this.leaveMessage = leaveMessage;
	}
}
