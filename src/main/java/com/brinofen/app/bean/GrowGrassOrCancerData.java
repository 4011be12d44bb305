/*
 * Result object with two string fields. Its status is separate from the status field of the
 * BaseJsonBean wrapper that holds it, so the two values can differ.
 */
package com.brinofen.app.bean;

import java.io.Serializable;

/**
 * 种草/取消种草的结果
 */
public class GrowGrassOrCancerData implements Serializable {

	private static final long serialVersionUID = 1385905757937374801L;

	private String status;
	private String extra;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}
}
