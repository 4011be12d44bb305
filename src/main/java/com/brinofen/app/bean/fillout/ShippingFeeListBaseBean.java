/*
 * Shipping-fee response whose JSON "data" object is parsed into a ShippingfellList. That type
 * carries the fees as a list of strings, not the single fee that ShippingFeeBean holds.
 */
package com.brinofen.app.bean.fillout;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * 运费返回
 * 
 */

public class ShippingFeeListBaseBean extends BaseBean {
	private static final long serialVersionUID = -4683076324543467421L;
	@SerializedName("data")
	private ShippingfellList shippingfellList;
	
	public ShippingfellList getShippingfellList() {
		return shippingfellList;
	}
	public void setShippingfellList(ShippingfellList shippingfellList) {
		this.shippingfellList = shippingfellList;
	}
	
}
