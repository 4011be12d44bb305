/*
 * Wraps the store shipping-fee response for a quick buy. It extends BaseBean and stores the fee
 * payload under the JSON key data.
 */
package com.brinofen.app.bean.sale.confirmorder;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * 获取店铺运费 从快速购买..整体
 */
public class FromQuckBuyShippingFeeData extends BaseBean {

	private static final long serialVersionUID = 2742563813538880854L;
	
	/**
	 * The field is null whenever the data key is absent, so check it before reading the fees.
	 */
	@SerializedName("data")
	private FromQuckBuyShippingFeeDatas fromQuckBuyShippingFeeDatas; // 获取店铺运费 从快速购买的具体数据

	public FromQuckBuyShippingFeeDatas getFromQuckBuyShippingFeeDatas() {
		return fromQuckBuyShippingFeeDatas;
	}

	public void setFromQuckBuyShippingFeeDatas(
			FromQuckBuyShippingFeeDatas fromQuckBuyShippingFeeDatas) {
		this.fromQuckBuyShippingFeeDatas = fromQuckBuyShippingFeeDatas;
	}
}
