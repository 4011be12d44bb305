/*
 * Holds one reason entry with r_id, reson_type and reson_text, all kept as strings exactly as
 * received; Reason_list uses this type for both of its lists.
 */
package com.brinofen.app.bean.profile.order;

import java.io.Serializable;

public class Refund_money implements Serializable {
	private static final long serialVersionUID = 1L;
	private String r_id;
	private String reson_type;
	private String reson_text;

	public void setR_id(String r_id) {
		this.r_id = r_id;
	}

	public String getR_id() {
		return r_id;
	}

	public void setReson_type(String reson_type) {
		this.reson_type = reson_type;
	}

	public String getReson_type() {
		return reson_type;
	}

	public void setReson_text(String reson_text) {
		this.reson_text = reson_text;
	}

	public String getReson_text() {
		return reson_text;
	}
}
