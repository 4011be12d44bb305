/*
 * Holds one customer-service contact of a store as an id and a display name, both plain strings
 * with no checks; ManagerListInfo keeps a list of these.
 */
package com.brinofen.app.bean.cargo.order;

import java.io.Serializable;

/**
 * 店铺客服
 */
public class ManagerInfo implements Serializable {

	private static final long serialVersionUID = 6244859590740318433L;

	private String manager_id;
	private String manager_name;

	public String getManager_id() {
		return manager_id;
	}

	public void setManager_id(String manager_id) {
		this.manager_id = manager_id;
	}

	public String getManager_name() {
		return manager_name;
	}

	public void setManager_name(String manager_name) {
		this.manager_name = manager_name;
	}
}
