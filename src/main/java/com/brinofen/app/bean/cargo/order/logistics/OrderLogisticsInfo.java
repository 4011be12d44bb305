/*
 * Wraps the logistics payload, read by Gson from the JSON key data, in a BaseBean subclass;
 * getDataInfo returns null when the response has no data key.
 */
package com.brinofen.app.bean.cargo.order.logistics;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * 物流 Info
 *
 */
public class OrderLogisticsInfo extends BaseBean {

	private static final long serialVersionUID = -577700337081206514L;
	
	@SerializedName("data")
	private OrderLogisticsDataInfo dataInfo;

	public OrderLogisticsDataInfo getDataInfo() {
		return dataInfo;
	}

	public void setDataInfo(OrderLogisticsDataInfo dataInfo) {
		this.dataInfo = dataInfo;
	}

	@Override
	public String toString() {
		return "OrderLogisticsInfo [dataInfo=" + dataInfo + "]";
	}
	
}
