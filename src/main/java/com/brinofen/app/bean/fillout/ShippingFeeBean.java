/*
 * Shipping-fee response whose "data" key is parsed, by field name, into a single shippingfell
 * value.
 */
package com.brinofen.app.bean.fillout;

import com.brinofen.app.bean.BaseBean;

/**
 * 运费返回
 * 
 */

public class ShippingFeeBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private shippingfell data;
	
	public shippingfell getData() {
		return data;
	}
	public void setData(shippingfell data) {
		this.data = data;
	}

}
