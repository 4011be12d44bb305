/*
 * Single-field holder for the returned group id, kept as a string and null until set.
 */
package com.brinofen.app.bean;

import java.io.Serializable;

/**
 * 开团后返回的团id
 */
public class OrganizeTuanData implements Serializable {

	private static final long serialVersionUID = 7196029901676822356L;

	private String group_id;

	public String getGroup_id() {
		return group_id;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}
}
