/*
 * Holds the fields of one refund request together with a max_money limit and a Reason_list of
 * reasons, read as the data payload of EditRefundDataInfo. Every value is kept as received, with
 * no checks or conversion, and amounts stay as strings.
 */
package com.brinofen.app.bean.profile.order;

import java.io.Serializable;
import java.util.List;

public class EditRefundData implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * The field names stay in snake_case because, with Gson's default naming, each field name is
	 * the JSON key it reads; renaming one leaves it null without any error.
	 */
	private String refund_sn;
	private String refund_type;
	private String receipt_type;
	/**
	 * The amount is kept as text, and String comparison would rank "9.90" above "10", so parse
	 * both this and max_money before comparing them.
	 */
	private String refund_amount;
	private String refund_reason;
	private String is_send;
	private String desc;
	/**
	 * The getter returns this list itself, not a copy, so edits made by a caller change this
	 * object.
	 */
	private List<String> evidence_img;
	private String max_money;
	private Reason_list reason_list;

	public void setRefund_sn(String refund_sn) {
		this.refund_sn = refund_sn;
	}

	public String getRefund_sn() {
		return refund_sn;
	}

	public void setRefund_type(String refund_type) {
		this.refund_type = refund_type;
	}

	public String getRefund_type() {
		return refund_type;
	}

	public void setReceipt_type(String receipt_type) {
		this.receipt_type = receipt_type;
	}

	public String getReceipt_type() {
		return receipt_type;
	}

	public void setRefund_amount(String refund_amount) {
		this.refund_amount = refund_amount;
	}

	public String getRefund_amount() {
		return refund_amount;
	}

	public void setRefund_reason(String refund_reason) {
		this.refund_reason = refund_reason;
	}

	public String getRefund_reason() {
		return refund_reason;
	}

	public void setIs_send(String is_send) {
		this.is_send = is_send;
	}

	public String getIs_send() {
		return is_send;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getDesc() {
		return desc;
	}

	public void setEvidence_img(List<String> evidence_img) {
		this.evidence_img = evidence_img;
	}

	public List<String> getEvidence_img() {
		return evidence_img;
	}

	public void setMax_money(String max_money) {
		this.max_money = max_money;
	}

	public String getMax_money() {
		return max_money;
	}

	public void setReason_list(Reason_list reason_list) {
		this.reason_list = reason_list;
	}

	public Reason_list getReason_list() {
		return reason_list;
	}
}
