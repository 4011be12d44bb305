/*
 * Pairs a store's name and logo with its list of service contacts. Because ManagerInfo is
 * Serializable, Java serialization of this object also writes every contact in managers.
 */
package com.brinofen.app.bean.cargo.order;

import java.io.Serializable;
import java.util.List;

/**
 * 店铺的客服列表
 */
public class ManagerListInfo implements Serializable {

	private static final long serialVersionUID = 1020323643979725782L;

	private String store_name;
	private String logo;
	private List<ManagerInfo> managers;

	public String getStore_name() {
		return store_name;
	}

	public void setStore_name(String store_name) {
		this.store_name = store_name;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	/**
	 * May be null or empty, and callers need to handle both cases.
	 */
	public List<ManagerInfo> getManagers() {
		return managers;
	}

	public void setManagers(List<ManagerInfo> managers) {
		this.managers = managers;
	}
}
