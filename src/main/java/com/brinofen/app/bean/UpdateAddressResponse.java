/*
 * Response wrapper whose data is a plain string, kept exactly as set.
 */
package com.brinofen.app.bean;

/**
 * 修改收货地址接口
 */
public class UpdateAddressResponse extends BaseJsonBean {

	private static final long serialVersionUID = 1717550383178182650L;

	private String data;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
