/*
 * Describes one line of an order: which goods and variant, its name, image, price, bought count
 * and spec text, plus a bonded flag and the refund state of that line. Gson reads the annotated
 * fields from their snake_case keys; product_id and refund_sn have no annotation and use their
 * field names as keys.
 */
package com.brinofen.app.bean.cargo.order;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 订单中的商品
 */
public class OrderGoodsInfo implements Serializable {

	private static final long serialVersionUID = 6814902073886371260L;

	/**
	 * goodsId and product_id use the same key names as the goods and product ids in
	 * ProductListItem.
	 */
	@SerializedName("goods_id")
	private String goodsId;
	private String product_id;
	@SerializedName("goods_name")
	private String goodsName;
	private String photo;
	/**
	 * Kept as text; any line total has to be computed by the caller after parsing it.
	 */
	private String price;
	/** 购买数量 */
	@SerializedName("goods_num")
	private int goodsNum;
	/** 规格 */
	@SerializedName("attr_string")
	private String attrString;
	/** 是否保税(2:保税) */
	@SerializedName("is_bonded")
	private int isBound;
	/** 退款单号 */
	private String refund_sn;
	/** 是否显示申请退货 */
	@SerializedName("show_refund")
	private String mShowRefund;
	/** 退款状态 */
	@SerializedName("refund_status")
	private String mRefundStatus;
	/** 退款状态描述 */
	@SerializedName("refund_status_desc")
	private String mRefundStatusDesc;

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getProduct_id() {
		return product_id;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public int getGoodsNum() {
		return goodsNum;
	}

	public void setGoodsNum(int goodsNum) {
		this.goodsNum = goodsNum;
	}

	public String getAttrString() {
		return attrString;
	}

	public void setAttrString(String attrString) {
		this.attrString = attrString;
	}

	/**
	 * The JSON key is is_bonded while the Java name is isBound, and the accessors follow the Java
	 * name.
	 */
	public int getIsBound() {
		return isBound;
	}

	public void setIsBound(int isBound) {
		this.isBound = isBound;
	}

	public String getRefund_sn() {
		return refund_sn;
	}

	public void setRefund_sn(String refund_sn) {
		this.refund_sn = refund_sn;
	}

	/**
	 * All the refund fields are strings, including this flag, so callers compare text rather than
	 * numbers; a missing key leaves null.
	 */
	public String getmShowRefund() {
		return mShowRefund;
	}

	public void setmShowRefund(String mShowRefund) {
		this.mShowRefund = mShowRefund;
	}

	public String getmRefundStatus() {
		return mRefundStatus;
	}

	public void setmRefundStatus(String mRefundStatus) {
		this.mRefundStatus = mRefundStatus;
	}

	public String getmRefundStatusDesc() {
		return mRefundStatusDesc;
	}

	public void setmRefundStatusDesc(String mRefundStatusDesc) {
		this.mRefundStatusDesc = mRefundStatusDesc;
	}
}
