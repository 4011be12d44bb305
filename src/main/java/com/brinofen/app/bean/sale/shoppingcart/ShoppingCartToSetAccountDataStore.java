/*
 * Store entry of a cart checkout: id, name, logo, wangwang and two free-shipping amounts, each
 * held as a string with a plain getter and setter.
 */
package com.brinofen.app.bean.sale.shoppingcart;

import java.io.Serializable;

/**
 * 结算的店铺
 */
public class ShoppingCartToSetAccountDataStore implements Serializable {

	private static final long serialVersionUID = 7872765872470426559L;

	/**
	 * Every field is a String, the two free-shipping amounts included, so a caller comparing an
	 * order total against them must parse them first, and null means the value was never set.
	 */
	private String store_id;
	private String store_name;
	private String logo;
	private String wangwang;
	/** 普通商品包邮额 */
	private String normal_free;
	/** 保税商品包邮额 */
	private String bonded_free;

	public String getStore_id() {
		return store_id;
	}

	public void setStore_id(String store_id) {
		this.store_id = store_id;
	}

	public String getStore_name() {
		return store_name;
	}

	public void setStore_name(String store_name) {
		this.store_name = store_name;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getWangwang() {
		return wangwang;
	}

	public void setWangwang(String wangwang) {
		this.wangwang = wangwang;
	}

	public String getNormal_free() {
		return normal_free;
	}

	public void setNormal_free(String normal_free) {
		this.normal_free = normal_free;
	}

	public String getBonded_free() {
		return bonded_free;
	}

	public void setBonded_free(String bonded_free) {
		this.bonded_free = bonded_free;
	}
}
