/*
 * Response wrapper that adds an OrganizeTuanData, which carries only the new group id, to the base
 * fields.
 */
package com.brinofen.app.bean;

/**
 * 开团接口
 */
public class OrganizeTuan extends BaseJsonBean {

	private static final long serialVersionUID = 3179960925591921103L;

	private OrganizeTuanData data;

	public OrganizeTuanData getData() {
		return data;
	}

	public void setData(OrganizeTuanData data) {
		this.data = data;
	}
}
