/*
 * Wraps an OrderStatusDataInfo read from the "data" key on top of BaseBean; toString prints only
 * that payload.
 */
package com.brinofen.app.bean.cargo.order;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

public class OrderStatusInfo extends BaseBean{

	private static final long serialVersionUID = -6201411362670627787L;

	/**
	 * Null when the response has no "data" key, so check it before reading payment fields.
	 */
	@SerializedName("data")
	private OrderStatusDataInfo statusDataInfo;

	public OrderStatusDataInfo getStatusDataInfo() {
		return statusDataInfo;
	}

	public void setStatusDataInfo(OrderStatusDataInfo statusDataInfo) {
		this.statusDataInfo = statusDataInfo;
	}

	@Override
	public String toString() {
		return "OrderStatusInfo [statusDataInfo=" + statusDataInfo + "]";
	}
}
