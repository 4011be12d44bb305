/*
 * Response wrapper that adds one JoinGroupData object to the base fields; the object is null until
 * set.
 */
package com.brinofen.app.bean;

/**
 * 加入拼单接口
 */
public class JoinGroup extends BaseJsonBean {

	private static final long serialVersionUID = 2450956012837949965L;

	private JoinGroupData data;

	public JoinGroupData getData() {
		return data;
	}

	public void setData(JoinGroupData data) {
		this.data = data;
	}
}
