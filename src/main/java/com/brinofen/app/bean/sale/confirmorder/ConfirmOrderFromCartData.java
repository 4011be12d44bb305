/*
 * Wraps the server response for cart checkout. It extends BaseBean and holds the payload under the
 * JSON key data as ConfirmOrderFromCartDatas.
 */
package com.brinofen.app.bean.sale.confirmorder;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * 确认订单 从购物车结算..整体
 */
public class ConfirmOrderFromCartData extends BaseBean {

	private static final long serialVersionUID = -2585484397430516115L;
	
	/**
	 * A missing or null data key leaves this field null, so check it before reading the payload.
	 */
	@SerializedName("data")
	private ConfirmOrderFromCartDatas confirmOrderFromCartDatas; // 确认订单 从购物车结算 的具体数据

	public ConfirmOrderFromCartDatas getConfirmOrderFromCartDatas() {
		return confirmOrderFromCartDatas;
	}

	public void setConfirmOrderFromCartDatas(
			ConfirmOrderFromCartDatas confirmOrderFromCartDatas) {
		this.confirmOrderFromCartDatas = confirmOrderFromCartDatas;
	}
}
