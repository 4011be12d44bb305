/*
 * Wraps an EditRefundData in a BaseBean subclass; @SerializedName binds the JSON key "data" to the
 * field, which Gson leaves null when that key is absent.
 */
package com.brinofen.app.bean.profile.order;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

public class EditRefundDataInfo extends BaseBean {
	
	private static final long serialVersionUID = 6142009148223875869L;

	@SerializedName("data")
	private EditRefundData data;

	public EditRefundData getData() {
		return data;
	}

	public void setData(EditRefundData data) {
		this.data = data;
	}
}
