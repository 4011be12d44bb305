/*
 * Wraps the server response for a group-buy order. It extends BaseBean and stores the
 * single-merchant payload from the JSON key data.
 */
package com.brinofen.app.bean.sale.confirmorder;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * 确认订单 从团购购买..整体
 */
public class ConformOrderFromGroupData extends BaseBean {

	private static final long serialVersionUID = 2612161001497522599L;
	
	/**
	 * A response without a data key leaves this field null, so check it before use.
	 */
	@SerializedName("data")
	private ConformOrderFromGroupDatas conformOrderFromGroupDatas; // 确认订单 从团购购买的具体数据

	public ConformOrderFromGroupDatas getConformOrderFromGroupDatas() {
		return conformOrderFromGroupDatas;
	}

	public void setConformOrderFromGroupDatas(
			ConformOrderFromGroupDatas conformOrderFromGroupDatas) {
		this.conformOrderFromGroupDatas = conformOrderFromGroupDatas;
	}
	
}
