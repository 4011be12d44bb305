/*
 * Wraps an OrderDetailDataInfo read from the "data" key on top of BaseBean; toString prints only
 * that payload, not inherited fields.
 */
package com.brinofen.app.bean.cargo.order;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

public class OrderDetailInfo extends BaseBean{

	private static final long serialVersionUID = -1897255087131645908L;

	/**
	 * Stays null when the response carries no "data" key.
	 */
	@SerializedName("data")
	private OrderDetailDataInfo detailDataInfo;

	public OrderDetailDataInfo getDetailDataInfo() {
		return detailDataInfo;
	}

	public void setDetailDataInfo(OrderDetailDataInfo detailDataInfo) {
		this.detailDataInfo = detailDataInfo;
	}

	@Override
	public String toString() {
		return "OrderDetailInfo [detailDataInfo=" + detailDataInfo + "]";
	}
}
