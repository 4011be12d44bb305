/*
 * Response wrapper that pairs the base fields with one GrowGrassOrCancerData result object, which
 * is null until set.
 */
package com.brinofen.app.bean;

/**
 * 种草/取消种草接口
 */
public class GrowGrassOrCancer extends BaseJsonBean {

	private static final long serialVersionUID = 4593936812356196101L;

	private GrowGrassOrCancerData data;

	public GrowGrassOrCancerData getData() {
		return data;
	}

	public void setData(GrowGrassOrCancerData data) {
		this.data = data;
	}
}
