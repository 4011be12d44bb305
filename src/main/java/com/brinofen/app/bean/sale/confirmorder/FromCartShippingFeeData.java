/*
 * Wraps the store shipping-fee response for cart checkout. It extends BaseBean and holds the fee
 * list under the JSON key data.
 */
package com.brinofen.app.bean.sale.confirmorder;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * 获取店铺运费 从购物车结算..整体
 */
public class FromCartShippingFeeData extends BaseBean {

	private static final long serialVersionUID = -2991246554841069355L;
	
	/**
	 * This is null when the data key is missing, so check it before reading the fees.
	 */
	@SerializedName("data")
	private FromCartShippingFeeDatas fromCartShippingFeeDatas; // 获取店铺运费 从购物车结算 的具体数据

	public FromCartShippingFeeDatas getFromCartShippingFeeDatas() {
		return fromCartShippingFeeDatas;
	}

	public void setFromCartShippingFeeDatas(
			FromCartShippingFeeDatas fromCartShippingFeeDatas) {
		this.fromCartShippingFeeDatas = fromCartShippingFeeDatas;
	}
}
