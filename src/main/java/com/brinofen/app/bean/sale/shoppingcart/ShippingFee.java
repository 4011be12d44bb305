/*
 * Shipping fee response wrapping one ShippingFeeData object inside the BaseJsonBean envelope.
 */
package com.brinofen.app.bean.sale.shoppingcart;

import com.brinofen.app.bean.BaseJsonBean;

/**
 * 运费接口
 */
public class ShippingFee extends BaseJsonBean {

	private static final long serialVersionUID = 3416851995760323554L;

	private ShippingFeeData data;

	public ShippingFeeData getData() {
		return data;
	}

	public void setData(ShippingFeeData data) {
		this.data = data;
	}
}
