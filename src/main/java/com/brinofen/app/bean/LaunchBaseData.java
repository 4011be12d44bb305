/*
 * Response wrapper that extends BaseBean with one serializable LaunchDataName payload, read and
 * written through plain accessors.
 */
package com.brinofen.app.bean;

import java.io.Serializable;

public class LaunchBaseData extends BaseBean implements Serializable {
	private static final long serialVersionUID = -1081177005368484650L;

	private LaunchDataName data;

	public LaunchDataName getData() {
		return data;
	}

	public void setData(LaunchDataName data) {
		this.data = data;
	}
}
