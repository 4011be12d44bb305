/*
 * Groups two lists of reasons, refund_money and refund_goods, both typed as Refund_money;
 * EditRefundData and RefundReasonData each hold one. The getters return the stored lists, not
 * copies.
 */
package com.brinofen.app.bean.profile.order;

import java.util.List;

public class Reason_list {
	private List<Refund_money> refund_money;
	private List<Refund_money> refund_goods;

	public void setRefund_money(List<Refund_money> refund_money) {
		this.refund_money = refund_money;
	}

	public List<Refund_money> getRefund_money() {
		return refund_money;
	}

	public void setRefund_goods(List<Refund_money> refund_goods) {
		this.refund_goods = refund_goods;
	}

	public List<Refund_money> getRefund_goods() {
		return refund_goods;
	}
}
