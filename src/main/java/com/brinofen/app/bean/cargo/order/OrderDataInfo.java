/*
 * Pairs an order's main record with its goods list, read from the "order_info" and "goods" keys,
 * and builds a coloured summary line from them. getOrderTotalPrice sums the goods counts, takes
 * the amount from the order record, and parses the text once. It caches the result in a transient
 * field, so both fields should be set before its first call.
 */
package com.brinofen.app.bean.cargo.order;

import android.text.Html;
import android.text.Spanned;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * 一个订单信息
 *
 */
public class OrderDataInfo implements Serializable {
	private static final long serialVersionUID = -8935119251446726373L;

	/**
	 * 订单主要信息
	 */
	@SerializedName("order_info")
	private OrderInfo orderInfo;
	
	/**
	 * 子商品列表
	 */
	@SerializedName("goods")
	private List<OrderGoodsInfo> goodsInfos;
	
	/**
	 * Transient, so Gson and Java serialization skip it, and a deserialized copy rebuilds the
	 * summary on first use.
	 */
	private transient Spanned mSpanned; 

	public OrderInfo getOrderInfo() {
		return orderInfo;
	}

	public void setOrderInfo(OrderInfo orderInfo) {
		this.orderInfo = orderInfo;
	}

	public List<OrderGoodsInfo> getGoodsInfos() {
		return goodsInfos;
	}

	public void setGoodsInfos(List<OrderGoodsInfo> goodsInfos) {
		this.goodsInfos = goodsInfos;
	}

	@Override
	public String toString() {
		return "OrderDataInfo [orderInfo=" + orderInfo + ", goodsInfos="
				+ goodsInfos + "]";
	}
	
	/**
	 * 根据{@link #goodsInfos}计算商品总个数以及组合订单{@link #orderInfo}的总价
	 * <br>显示格式:<pre>“共x件商品 实付(含运费): ￥xxx 
	 */
	public Spanned getOrderTotalPrice() {
		if(mSpanned == null) {
			int goodsNum = 0;
			if(goodsInfos != null) {
				for (OrderGoodsInfo orderGoodsInfo : goodsInfos) {
					if(orderGoodsInfo != null) {
						goodsNum += orderGoodsInfo.getGoodsNum();
					}
				}
			}
			StringBuilder sb = new StringBuilder();
			sb.append("共").append("<font color='#fc3a9d'>").append(goodsNum).append("</font>").append("件商品")
				.append(" 实付(含运费):");
			sb.append("<font color='#fc3a9d'>￥").append(orderInfo != null ? orderInfo.getOrderAmount() : "0").append("</font>");
			// Example: goods counts 2, a null entry and 3, with amount "99.00", give 共5件商品
			// 实付(含运费):￥99.00, with 5 and ￥99.00 drawn in #fc3a9d by the font tags; a missing
			// OrderInfo shows ￥0.
			mSpanned = Html.fromHtml(sb.toString());
		}
		return mSpanned;
	}

}
