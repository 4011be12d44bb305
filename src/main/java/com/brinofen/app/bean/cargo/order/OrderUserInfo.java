/*
 * Holds the consignee of an order: a name, a phone number, one full address string and a postcode.
 */
package com.brinofen.app.bean.cargo.order;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 订单的收货人
 */
public class OrderUserInfo implements Serializable {

	private static final long serialVersionUID = 2559779701511308748L;

	private String consignee;
	/**
	 * The phone number and postcode stay as strings, so leading zeros and formatting survive
	 * parsing.
	 */
	private String mobile;
	/** 完整地址 */
	@SerializedName("long_address")
	private String longAddress;
	/** 邮编 */
	private String postcode;

	public String getConsignee() {
		return consignee;
	}

	public void setConsignee(String consignee) {
		this.consignee = consignee;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	/**
	 * Read from the key long_address; the address comes as one string and is not split into parts
	 * here.
	 */
	public String getLongAddress() {
		return longAddress;
	}

	public void setLongAddress(String longAddress) {
		this.longAddress = longAddress;
	}

	public String getPostcode() {
		return postcode;
	}

	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}
}
