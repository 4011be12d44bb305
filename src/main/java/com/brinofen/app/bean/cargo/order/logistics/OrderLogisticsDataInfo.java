/*
 * Holds the payload of an order's logistics response: the ordered goods, the order details and a
 * list of logistics entries, each filled by Gson from the JSON key named on the field. The
 * accessors only read or replace references and none guards against null, so a key missing from
 * the response leaves its field null.
 */
package com.brinofen.app.bean.cargo.order.logistics;

import com.brinofen.app.bean.cargo.order.OrderGoodsInfo;
import com.brinofen.app.bean.cargo.order.OrderInfo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 物流 数据 Info
 *
 */
public class OrderLogisticsDataInfo implements Serializable {

	private static final long serialVersionUID = -577700337081206514L;
	
	@SerializedName("goods")
	private List<OrderGoodsInfo> goodsInfos;
	
	@SerializedName("order_info")
	private OrderInfo orderInfo;
	
	@SerializedName("logistics")
	private List<LogisticsInfo> logisticsInfos;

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

	public List<LogisticsInfo> getLogisticsInfos() {
		return logisticsInfos;
	}

	public void setLogisticsInfos(List<LogisticsInfo> logisticsInfos) {
		this.logisticsInfos = logisticsInfos;
	}

	/**
	 * Builds a debug string from the three fields; a null field prints as the text null.
	 */
	@Override
	public String toString() {
		return "OrderLogisticsDataInfo [goodsInfos=" + goodsInfos
				+ ", orderInfo=" + orderInfo + ", logisticsInfos="
				+ logisticsInfos + "]";
	}
	
}
