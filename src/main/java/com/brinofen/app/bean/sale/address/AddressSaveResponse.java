/*
 * Response to saving a new address, which wraps the data object holding the new address id.
 */
package com.brinofen.app.bean.sale.address;

import com.brinofen.app.bean.BaseJsonBean;
import com.google.gson.annotations.SerializedName;

/**
 * 新增收货地址接口
 */
public class AddressSaveResponse extends BaseJsonBean {

	private static final long serialVersionUID = 4164979585649741599L;

	/**
	 * Renaming the field is harmless, but the annotation value must stay data to match the payload
	 * key.
	 */
	@SerializedName("data")
	private AddressSaveResponseData addressSaveResponseData;

	public AddressSaveResponseData getAddressSaveResponseData() {
		return addressSaveResponseData;
	}

	public void setAddressSaveResponseData(AddressSaveResponseData addressSaveResponseData) {
		this.addressSaveResponseData = addressSaveResponseData;
	}
}
