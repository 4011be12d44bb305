/*
 * Response wrapper that adds one MultiShippingFeeData object to the inherited status, message,
 * time and attachment path.
 */
package com.brinofen.app.bean;

/**
 * 多店铺运费接口
 */
public class MultiShippingFee extends BaseJsonBean {

	private static final long serialVersionUID = 8908839587437840090L;

	private MultiShippingFeeData data;

	public MultiShippingFeeData getData() {
		return data;
	}

	public void setData(MultiShippingFeeData data) {
		this.data = data;
	}
}
