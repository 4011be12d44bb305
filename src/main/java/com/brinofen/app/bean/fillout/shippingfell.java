/*
 * Holds one shipping fee, read from the JSON key "shipping_fee" and kept as a string, so no number
 * parsing happens here.
 */
package com.brinofen.app.bean.fillout;

import com.google.gson.annotations.SerializedName;

/**
 * 运费返回
 * 
 */

public class shippingfell {
	
	@SerializedName("shipping_fee")	
	private String mShippingFee ;

	public String getmShippingFee() {
		return mShippingFee;
	}

	public void setmShippingFee(String mShippingFee) {
		this.mShippingFee = mShippingFee;
	}

	

}
