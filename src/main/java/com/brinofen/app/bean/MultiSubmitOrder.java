/*
 * Response wrapper whose data is a MultiSubmitOrderData. That type extends SubmitOrderData, so it
 * carries the single-order fields plus the combined number.
 */
package com.brinofen.app.bean;

/**
 * 购物车提交订单接口
 */
public class MultiSubmitOrder extends BaseJsonBean {

	private static final long serialVersionUID = 5827597087126847233L;

	private MultiSubmitOrderData data;

	public MultiSubmitOrderData getData() {
		return data;
	}

	public void setData(MultiSubmitOrderData data) {
		this.data = data;
	}
}
