/*
 * Wraps a CornucopiaTipDataInfo read from the "data" key, alongside the fields inherited from
 * BaseBean, with only a getter and setter.
 */
package com.brinofen.app.bean.marketing;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

public class CornucopiaTipInfo extends BaseBean {

	private static final long serialVersionUID = -882311878014241592L;

	@SerializedName("data")
	private CornucopiaTipDataInfo dataInfo;

	public CornucopiaTipDataInfo getDataInfo() {
		return dataInfo;
	}

	public void setDataInfo(CornucopiaTipDataInfo dataInfo) {
		this.dataInfo = dataInfo;
	}
}
