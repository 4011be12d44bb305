/*
 * Wraps the settlement response. It extends BaseBean and holds SettleAccountDatas from the JSON
 * key data.
 */
package com.brinofen.app.bean.sale.confirmorder;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * 结算..整体
 */
public class SettleAccountData extends BaseBean {

	private static final long serialVersionUID = 5336752286023066675L;
	
	/**
	 * A missing data key leaves this field null, so check it before use.
	 */
	@SerializedName("data")
	private SettleAccountDatas settleAccountDatas; // 结算的具体数据

	public SettleAccountDatas getSettleAccountDatas() {
		return settleAccountDatas;
	}

	public void setSettleAccountDatas(SettleAccountDatas settleAccountDatas) {
		this.settleAccountDatas = settleAccountDatas;
	}
}
