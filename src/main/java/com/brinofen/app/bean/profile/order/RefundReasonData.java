/*
 * Carries a max_money limit as text and a Reason_list of reasons, the same pair that
 * EditRefundData holds, as the data of RefundReasonDataInfo.
 */
package com.brinofen.app.bean.profile.order;

import java.io.Serializable;

public class RefundReasonData implements Serializable {
	private static final long serialVersionUID = 1L;
	private String max_money;
	private Reason_list reason_list;

	public void setReason_list(Reason_list reason_list) {
		this.reason_list = reason_list;
	}

	public Reason_list getReason_list() {
		return reason_list;
	}

	public void setMax_money(String max_money) {
		this.max_money = max_money;
	}

	public String getMax_money() {
		return max_money;
	}
}
