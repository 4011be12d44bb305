/*
 * Holds the id of the newly saved address; the snake_case field name itself matches the address_id
 * JSON key.
 */
package com.brinofen.app.bean.sale.address;

import java.io.Serializable;

/**
 * 新增的地址id
 */
public class AddressSaveResponseData implements Serializable {

	private static final long serialVersionUID = 6145926056018108248L;

	private String address_id;

	public String getAddress_id() {
		return address_id;
	}

	public void setAddress_id(String address_id) {
		this.address_id = address_id;
	}
}
