/*
 * Wraps the server response for a single-item quick buy. It extends BaseBean and keeps the payload
 * from the JSON key data as ConfirmOrderFromQuckBuyDatas.
 */
package com.brinofen.app.bean.sale.confirmorder;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * 确认订单 单个商品快速购买..整体
 */
public class ConfirmOrderFromQuckBuyData extends BaseBean {

	private static final long serialVersionUID = -2217612201681289558L;
	
	/**
	 * Gson leaves this field null when the data key is absent, so callers check it before use.
	 */
	@SerializedName("data")
	private ConfirmOrderFromQuckBuyDatas confirmOrderFromQuckBuyDatas; // 确认订单 单个商品快速购买的具体数据

	public ConfirmOrderFromQuckBuyDatas getConfirmOrderFromQuckBuyDatas() {
		return confirmOrderFromQuckBuyDatas;
	}

	public void setConfirmOrderFromQuckBuyDatas(
			ConfirmOrderFromQuckBuyDatas confirmOrderFromQuckBuyDatas) {
		this.confirmOrderFromQuckBuyDatas = confirmOrderFromQuckBuyDatas;
	}
}
