/*
 * Wraps a ChangeAdressBean payload in a BaseBean. Gson reads it from the key data by field name.
 */
package com.brinofen.app.bean.sale.confirmorder;

import com.brinofen.app.bean.BaseBean;

public class ConfirmOrderQuckAdressBean extends BaseBean {

	private static final long serialVersionUID = -8757997784006717032L;

	private ChangeAdressBean data;

	public ChangeAdressBean getData() {
		return data;
	}

	public void setData(ChangeAdressBean data) {
		this.data = data;
	}

	/**
	 * Delegates to ChangeAdressBean.toString to print the payload.
	 */
	@Override
	public String toString() {
		return "ConfirmOrderQuckAdressBean [data=" + data + "]";
	}
	
}
