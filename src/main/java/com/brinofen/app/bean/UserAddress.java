/*
 * One delivery address record. Every field except select is a string returned as stored, with no
 * formatting or checks. select is the only boolean and starts as false.
 */
package com.brinofen.app.bean;

import java.io.Serializable;

/**
 * 收货地址
 */
public class UserAddress implements Serializable {

	/**
	 * Keep this version id fixed so that serialized addresses still read back.
	 */
	private static final long serialVersionUID = 8452032586347949927L;

	/**
	 * Both ids are strings, so a numeric comparison needs parsing first.
	 */
	private String address_id;
	private String user_id;
	/** 收货人 */
	private String consignee;
	private String mobile;
	/**
	 * province, city and district are stored apart from area_name, and nothing here keeps them in
	 * step. Changing one leaves area_name as it was.
	 */
	private String province;
	private String city;
	private String district;
	/** 省市区 */
	private String area_name;
	/** 详细地址 */
	private String address;
	/** 真实姓名 */
	private String real_name;
	/** 身份证号 */
	private String id_card;
	/** 是否默认地址 */
	private String default_address;
	/** 列表中是否选中 */
	private boolean select;

	public String getAddress_id() {
		return address_id;
	}

	public void setAddress_id(String address_id) {
		this.address_id = address_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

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

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getArea_name() {
		return area_name;
	}

	public void setArea_name(String area_name) {
		this.area_name = area_name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getReal_name() {
		return real_name;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public String getId_card() {
		return id_card;
	}

	public void setId_card(String id_card) {
		this.id_card = id_card;
	}

	/**
	 * Returns the default marker as a string rather than a boolean, so callers compare its text.
	 */
	public String getDefault_address() {
		return default_address;
	}

	public void setDefault_address(String default_address) {
		this.default_address = default_address;
	}

	/**
	 * select is set only through its setter and is independent of default_address. Marking a row
	 * selected does not make it the default, and the default is not selected automatically.
	 */
	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
