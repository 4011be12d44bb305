/*
 * Holds the id returned after an address is added, as a string that is null until set.
 */
package com.brinofen.app.bean.address;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 添加地址后返回的地址id
 */
public class AddAddressDatas implements Serializable {

	private static final long serialVersionUID = 4316863461950354537L;

	/**
	 * The annotation fixes the JSON key address_id. The Java field can therefore be renamed
	 * without changing what Gson reads.
	 */
	@SerializedName("address_id")
	private String addressId;

	public String getAddressId() {
		return addressId;
	}

	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}
}
