/*
 * Holds one order record plus its goods from the "order_info" and "goods" keys, and builds a
 * summary line without colour markup that also shows the shipping fee. getOrderTotalPrice sums the
 * goods counts, adds the amount and the fee, parses the text once with Html.fromHtml and caches
 * it. Both fields should therefore be set before its first call.
 */
package com.brinofen.app.bean.cargo.order;

import android.text.Html;
import android.text.Spanned;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OrderListDataInfo implements Serializable {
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
	 * summary.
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
	 * <br>显示格式:<pre>“共x件商品,合计：￥xxx(含运费xxx)”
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
			sb.append("共").append(goodsNum).append("件商品").append(",")
			.append("合计：￥").append(orderInfo != null ? orderInfo.getOrderAmount() : "0")
			.append("(含运费").append(orderInfo != null ? orderInfo.getShippingPrice() : "0").append(")");
			// Example: counts 1 and 2 with amount "50.00" and fee "10.00" give
			// 共3件商品,合计：￥50.00(含运费10.00); a missing OrderInfo gives 0 for both, while a null fee
			// inside a present OrderInfo is appended as null.
			mSpanned = Html.fromHtml(sb.toString());
		}
		return mSpanned;
	}
}
