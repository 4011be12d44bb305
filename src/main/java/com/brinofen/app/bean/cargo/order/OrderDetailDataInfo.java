/*
 * Groups the detail view of one order: its goods list, its main OrderInfo and an OrderUserInfo,
 * which Gson reads from the "goods", "order_info" and "conginsee" keys. It only stores and prints
 * these parts, and nothing is computed from them.
 */
package com.brinofen.app.bean.cargo.order;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OrderDetailDataInfo implements Serializable {
	
	private static final long serialVersionUID = -4415996197741288107L;
	
	/**
	 * 当前订单下的商品列表
	 */
	@SerializedName("goods")
	private List<OrderGoodsInfo> goodsInfos;
	
	/**
	 * 当前的订单主要信息
	 */
	@SerializedName("order_info")
	private OrderInfo orderInfo;
	
	/**
	 * Bound to the JSON key conginsee rather than to the field name; if the response lacks that
	 * key, userInfo stays null.
	 */
	@SerializedName("conginsee")
	private OrderUserInfo userInfo;
	
	
	public List<OrderGoodsInfo> getGoodsInfos() {
		return goodsInfos;
	}

	public void setGoodsInfos(List<OrderGoodsInfo> goodsInfos) {
		this.goodsInfos = goodsInfos;
	}

	public OrderInfo getOrderInfo() {
		return orderInfo;
	}

	public void setOrderInfo(OrderInfo orderInfo) {
		this.orderInfo = orderInfo;
	}

	public OrderUserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(OrderUserInfo userInfo) {
		this.userInfo = userInfo;
	}

	@Override
	public String toString() {
		return "OrderDetailDataInfo [goodsInfos=" + goodsInfos
				+ ", orderInfo=" + orderInfo + ", userInfo=" + userInfo + "]";
	}
	
}
