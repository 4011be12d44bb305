/*
 * One courier choice carrying only a name, read from the JSON key name.
 */
package com.brinofen.app.bean.profile.order;

import java.io.Serializable;

/**
 * 快递公司
 */
public class OrderShipListInfo implements Serializable {

	private static final long serialVersionUID = 5122612080406508329L;

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
