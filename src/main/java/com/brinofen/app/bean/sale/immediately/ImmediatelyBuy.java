/*
 * Buy-now settlement response that wraps one ImmediatelyBuyData object inside the BaseJsonBean
 * envelope.
 */
package com.brinofen.app.bean.sale.immediately;

import com.brinofen.app.bean.BaseJsonBean;

/**
 * 立即购买结算接口
 */
public class ImmediatelyBuy extends BaseJsonBean {

	private static final long serialVersionUID = 2873074757726522603L;

	private ImmediatelyBuyData data;

	public ImmediatelyBuyData getData() {
		return data;
	}

	public void setData(ImmediatelyBuyData data) {
		this.data = data;
	}
}
