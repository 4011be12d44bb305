/*
 * Wraps a RefundDetailInfo in a BaseBean subclass; @SerializedName binds the JSON key "data" to
 * the differently named detailInfo field, so renaming the Java field does not break parsing.
 */
package com.brinofen.app.bean.profile.order;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

public class RefundDataInfo extends BaseBean {

	private static final long serialVersionUID = 6142009148223875869L;

	@SerializedName("data")
	private RefundDetailInfo detailInfo;

	public RefundDetailInfo getDetailInfo() {
		return detailInfo;
	}

	public void setDetailInfo(RefundDetailInfo detailInfo) {
		this.detailInfo = detailInfo;
	}

	@Override
	public String toString() {
		return "RefundDataInfo [detailInfo=" + detailInfo + "]";
	}

}
