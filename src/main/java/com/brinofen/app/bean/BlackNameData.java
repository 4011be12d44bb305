/*
 * Response wrapper that adds one BlackName payload, data, to the common BaseBean fields, and is
 * serializable.
 */
package com.brinofen.app.bean;

import java.io.Serializable;

/**
 * 黑名单
 *
 */
public class BlackNameData extends BaseBean implements Serializable {

	private static final long serialVersionUID = -1081177005368484650L;

    private BlackName data;

	public BlackName getData() {
		return data;
	}

	public void setData(BlackName data) {
		this.data = data;
	}
}
