/*
 * Wraps the shipping-fee response for a group-buy order. It extends BaseBean and keeps the payload
 * from the JSON key data.
 */
package com.brinofen.app.bean.sale.confirmorder;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * 获取运费 从团购下单..整体
 */
public class FromGroupShippingFeeData extends BaseBean {

	private static final long serialVersionUID = -5451254150118910291L;
	
	/**
	 * Gson leaves this field null if the data key is absent, so check it before use.
	 */
	@SerializedName("data")
	private FromGroupShippingFeeDatas fromGroupShippingFeeDatas; // 获取运费 从团购下单的具体数据

	public FromGroupShippingFeeDatas getFromGroupShippingFeeDatas() {
		return fromGroupShippingFeeDatas;
	}

	public void setFromGroupShippingFeeDatas(
			FromGroupShippingFeeDatas fromGroupShippingFeeDatas) {
		this.fromGroupShippingFeeDatas = fromGroupShippingFeeDatas;
	}
}
