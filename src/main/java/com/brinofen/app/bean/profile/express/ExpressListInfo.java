/*
 * Holds one shipping option read from JSON. Gson maps the snake_case id and code keys onto the
 * m-prefixed fields, and maps name and desc by their own field names.
 */
package com.brinofen.app.bean.profile.express;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExpressListInfo implements Serializable {

	private static final long serialVersionUID = -8849345801308093702L;
	// /物流id
	@SerializedName("shipping_id")
	private String mShippingId;
	/**
	 * Gson fills this field from the "shipping_code" key, so renaming the field does not change
	 * the JSON it reads.
	 */
	@SerializedName("shipping_code")
	private String mShippingCode;
	// /标题
	private String name;
	// /描述
	private String desc;

	/**
	 * The accessor names keep the field's "m" prefix, so tools that use bean naming see the
	 * property as mShippingId.
	 */
	public String getmShippingId() {
		return mShippingId;
	}

	public void setmShippingId(String mShippingId) {
		this.mShippingId = mShippingId;
	}

	public String getmShippingCode() {
		return mShippingCode;
	}

	public void setmShippingCode(String mShippingCode) {
		this.mShippingCode = mShippingCode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	@Override
	public String toString() {
		return "ExpressListInfo [mShippingId=" + mShippingId
				+ ", mShippingCode=" + mShippingCode + ", name=" + name
				+ ", desc=" + desc + "]";
	}
}
