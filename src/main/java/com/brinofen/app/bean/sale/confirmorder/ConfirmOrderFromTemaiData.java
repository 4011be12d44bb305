/*
 * Wraps the confirm-order response opened from the bottom of the group-buy list. It extends
 * BaseBean and carries the payload under the key data.
 */
package com.brinofen.app.bean.sale.confirmorder;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * 确认订单 从团购列表底部点击去结算进确认订单..整体
 */
public class ConfirmOrderFromTemaiData extends BaseBean {

	private static final long serialVersionUID = 7899652942767729224L;
	
	/**
	 * This stays null when the response has no data key, so check it before use.
	 */
	@SerializedName("data")
	private ConfirmOrderFromTemaiDatas confirmOrderFromTemaiDatas; // 确认订单 从团购列表底部点击去结算进确认订单的具体数据

	public ConfirmOrderFromTemaiDatas getConfirmOrderFromTemaiDatas() {
		return confirmOrderFromTemaiDatas;
	}

	public void setConfirmOrderFromTemaiDatas(
			ConfirmOrderFromTemaiDatas confirmOrderFromTemaiDatas) {
		this.confirmOrderFromTemaiDatas = confirmOrderFromTemaiDatas;
	}
}
