/*
 * Wraps one RefundReasonData as the data of a BaseBean subclass, stored and returned by reference.
 */
package com.brinofen.app.bean.profile.order;

import com.brinofen.app.bean.BaseBean;

public class RefundReasonDataInfo extends BaseBean {

	private static final long serialVersionUID = -3561540518035991788L;

	private RefundReasonData data;

	public RefundReasonData getData() {
		return data;
	}

	public void setData(RefundReasonData data) {
		this.data = data;
	}
}
