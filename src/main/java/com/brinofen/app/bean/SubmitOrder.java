/*
 * Response wrapper that adds one SubmitOrderData object to the base fields; MultiSubmitOrder uses
 * a subtype of that object.
 */
package com.brinofen.app.bean;

/**
 * 立即购买提交订单接口
 */
public class SubmitOrder extends BaseJsonBean {

	private static final long serialVersionUID = 4346875874874499276L;

	private SubmitOrderData data;

	public SubmitOrderData getData() {
		return data;
	}

	public void setData(SubmitOrderData data) {
		this.data = data;
	}
}
