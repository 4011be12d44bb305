/*
 * Consignee address record with identifiers, contact details, region parts, the detail address,
 * identity fields, a default flag, the joined area name and the postcode. It can be filled field
 * by field through the no-argument constructor and setters, or all at once through the
 * thirteen-argument constructor.
 */
package com.brinofen.app.bean.sale.confirmorder;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 收货人信息
 */
public class Consignees implements Serializable {

	private static final long serialVersionUID = 8666652245841560648L;

	/**
	 * SerializedName maps these camelCase fields to their snake_case JSON keys, while fields
	 * without it, such as mobile and province, rely on matching names.
	 */
	@SerializedName("address_id")
	private String addressId;
	@SerializedName("user_id")
	private String userId;
	/** 收货人 */
	private String consignee;
	private String mobile;
	private String province;
	private String city;
	private String district;
	/** 详细地址 */
	private String address;
	@SerializedName("real_name")
	private String realName;
	@SerializedName("id_card")
	private String idCard;
	/** 是否默认地址 */
	@SerializedName("default_address")
	private int defaultAddress;
	/** 省市区 */
	@SerializedName("area_name")
	private String areaName;
	/** 邮编 */
	private String postcode;

	/**
	 * Leaves every String field null and defaultAddress at 0, so the record can be built through
	 * setters or by deserialization.
	 */
	public Consignees() {
	}

	/**
	 * Arguments are positional and twelve of them are Strings, so swapping neighbours such as
	 * province and city, or realName and idCard, compiles without error; pass them in the declared
	 * order.
	 */
	public Consignees(String addressId, String userId, String consignee, String mobile, String province, String city,
			String district, String address, String realName, String idCard, int defaultAddress, String areaName,
			String postcode) {
		this.addressId = addressId;
		this.userId = userId;
		this.consignee = consignee;
		this.mobile = mobile;
		this.province = province;
		this.city = city;
		this.district = district;
		this.address = address;
		this.realName = realName;
		this.idCard = idCard;
		// areaName is stored as given and is not built from province, city and district, so
		// callers must keep those fields consistent.
		this.defaultAddress = defaultAddress;
		this.areaName = areaName;
		this.postcode = postcode;
	}

	public String getAddressId() {
		return addressId;
	}

	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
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

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getIdCard() {
		return idCard;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	/**
	 * An int rather than a boolean, so any value is accepted.
	 */
	public int getDefaultAddress() {
		return defaultAddress;
	}

	public void setDefaultAddress(int defaultAddress) {
		this.defaultAddress = defaultAddress;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getPostcode() {
		return postcode;
	}

	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}
}
