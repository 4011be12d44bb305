/*
 * Response wrapper that adds a SetDefaultAddressResponseData object to the base fields; the object
 * is null until set.
 */
package com.brinofen.app.bean;

/**
 * 设置默认收货地址接口
 */
public class SetDefaultAddressResponse extends BaseJsonBean {

	private static final long serialVersionUID = 6899539795929033040L;

	private SetDefaultAddressResponseData data;

	public SetDefaultAddressResponseData getData() {
		return data;
	}

	public void setData(SetDefaultAddressResponseData data) {
		this.data = data;
	}
}
