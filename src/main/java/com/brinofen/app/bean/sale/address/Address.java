/*
 * Holds the address data as a serializable bean. Its only state is a list of provinces, which
 * callers read and write through the getter and setter pair.
 */
package com.brinofen.app.bean.sale.address;

import java.io.Serializable;
import java.util.List;

public class Address implements Serializable {
	
	private static final long serialVersionUID = -5555734156028668371L;

	/** 省/直辖市列表 */
	private List<AddressProvince> province;

	public List<AddressProvince> getProvince() {
		return province;
	}

	public void setProvince(List<AddressProvince> province) {
		this.province = province;
	}
	
	
}
