/*
 * Holds a single autho_code string that Gson maps from JSON, with a readable toString.
 */
package com.brinofen.app.bean.account;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AuthoCodeData implements Serializable {

	private static final long serialVersionUID = 9006068427057524437L;

	/**
	 * The annotation pins the JSON key, so renaming the Java field still reads autho_code.
	 */
	@SerializedName("autho_code")
	private String autho_code;

	public String getAutho_code() {
		return autho_code;
	}

	public void setAutho_code(String autho_code) {
		this.autho_code = autho_code;
	}

	@Override
	public String toString() {
		return "AuthoCodeInfo [autho_code=" + autho_code + "]";
	}

}
