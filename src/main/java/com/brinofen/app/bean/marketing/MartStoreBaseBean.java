/*
 * Store name and logo for display; storeName is read from the JSON key store_name through
 * @SerializedName, while logo keeps its own field name as key.
 */
package com.brinofen.app.bean.marketing;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 店铺信息
 */
public class MartStoreBaseBean implements Serializable {

	private static final long serialVersionUID = 7501878647270380931L;

	@SerializedName("store_name")
	private String storeName;
	private String logo;

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}
}
