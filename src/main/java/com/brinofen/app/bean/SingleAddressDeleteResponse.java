/*
 * Response wrapper whose data is a plain string rather than an object, kept as set.
 */
package com.brinofen.app.bean;

/**
 * 删除收货地址接口
 */
public class SingleAddressDeleteResponse extends BaseJsonBean {

	private static final long serialVersionUID = 8832027353545137712L;

	private String data;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
