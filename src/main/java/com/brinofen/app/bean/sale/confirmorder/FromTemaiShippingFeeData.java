/*
 * Wraps the shipping-fee response for checkout from the special-sale flow. It extends BaseBean
 * with the payload under the key data.
 */
package com.brinofen.app.bean.sale.confirmorder;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * 获取运费 从特卖结算..整体
 */
public class FromTemaiShippingFeeData extends BaseBean {

	private static final long serialVersionUID = 553093660664507138L;
	
	/**
	 * This stays null when the response has no data key, so check it before use.
	 */
	@SerializedName("data")
	private FromTemaiShippingFeeDatas fromTemaiShippingFeeDatas; // 获取运费 从特卖结算的具体数据

	public FromTemaiShippingFeeDatas getFromTemaiShippingFeeDatas() {
		return fromTemaiShippingFeeDatas;
	}

	public void setFromTemaiShippingFeeDatas(
			FromTemaiShippingFeeDatas fromTemaiShippingFeeDatas) {
		this.fromTemaiShippingFeeDatas = fromTemaiShippingFeeDatas;
	}
}
