/*
 * Extends BaseBean with the nested AuthoCodeData object of a response.
 */
package com.brinofen.app.bean.account;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

public class AuthoCodeInfo extends BaseBean {

	private static final long serialVersionUID = -6271913716867727731L;

	/**
	 * Gson fills this field from the JSON key data, not from its Java name.
	 */
	@SerializedName("data")
	private AuthoCodeData autho_data;

	public AuthoCodeData getAutho_data() {
		return autho_data;
	}

	public void setAutho_data(AuthoCodeData autho_data) {
		this.autho_data = autho_data;
	}

	

}
