package com.brinofen.app.bean;

import java.io.Serializable;

/**
 * 收货地址的vo
 */
public class ShouHuoAddress implements Serializable {

	/**
	 * Keep this value fixed, or instances serialized before a change fail to deserialize.
	 */
	private static final long serialVersionUID = 437951026699951465L;

	/**
	 * 收货人手机号
	 */
	private String phoneNumber;
	
	/**
	 * 收货地址
	 */
	private String address;
	
	/**
	 * 收货人名字
	 */
	private String shouHuoPerson;
	
	/**
	 * 收货备注
	 */
	private String shouhuoRemind;

	/**
	 * Arguments run person, phone, address, remark, which differs from field order. All four are
	 * stored as given, with no null or format check.
	 */
	public ShouHuoAddress(String shouHuoPerson, String phoneNumber, String address,String shouhuoRemind) {
		this.shouHuoPerson = shouHuoPerson;
		this.phoneNumber = phoneNumber;
		this.address = address;
		this.shouhuoRemind = shouhuoRemind;
	}

	/**
	 * @return the shouHuoPerson
	 */
	public String getShouHuoPerson() {
		return shouHuoPerson;
	}

	/**
	 * @param shouHuoPerson the shouHuoPerson to set
	 */
	public void setShouHuoPerson(String shouHuoPerson) {
		this.shouHuoPerson = shouHuoPerson;
	}

	/**
	 * @return the phoneNumber
	 */
	public String getPhoneNumber() {
		return phoneNumber;
	}

	/**
	 * @param phoneNumber the phoneNumber to set
	 */
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	/**
	 * @return the address
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * @param address the address to set
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	public String getShouhuoRemind() {
		return shouhuoRemind;
	}

	public void setShouhuoRemind(String shouhuoRemind) {
		this.shouhuoRemind = shouhuoRemind;
	}

}
