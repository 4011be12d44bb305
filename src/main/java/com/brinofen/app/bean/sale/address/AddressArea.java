/*
 * Leaf node of the region tree, an id and region_name pair; AddressCity and AddressProvince extend
 * it, so every level shares these two fields.
 */
package com.brinofen.app.bean.sale.address;

import java.io.Serializable;

/**
 * 区（县）
 */
public class AddressArea implements Serializable {

	private static final long serialVersionUID = 3285092457117221021L;

	private String id;
	private String region_name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getRegion_name() {
		return region_name;
	}

	public void setRegion_name(String region_name) {
		this.region_name = region_name;
	}
}
