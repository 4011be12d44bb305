/*
 * Add-to-cart response in which SerializedName binds the JSON data object to addToCartData, so the
 * Java name differs from the key while BaseJsonBean supplies the rest of the envelope.
 */
package com.brinofen.app.bean.sale.address;

import com.brinofen.app.bean.BaseJsonBean;
import com.google.gson.annotations.SerializedName;

/**
 * 加入购物车接口
 */
public class AddToCart extends BaseJsonBean {

	private static final long serialVersionUID = 7000670358286185205L;

	@SerializedName("data")
	private AddToCartData addToCartData;

	public AddToCartData getAddToCartData() {
		return addToCartData;
	}

	public void setAddToCartData(AddToCartData addToCartData) {
		this.addToCartData = addToCartData;
	}
}
