/*
 * Holds shipping fees as strings, filled from the "shipping_fee" key because the field name
 * matches it exactly.
 */
package com.brinofen.app.bean.fillout;

import java.util.List;

/**
 * 运费返回
 * 
 */

public class ShippingfellList {
	
	private List<String> shipping_fee;

	public List<String>  getShippingfee() {
		return shipping_fee;
	}

	public void setShippingfee(List<String>  shipping_fee) {
		this.shipping_fee = shipping_fee;
	}

	

}
