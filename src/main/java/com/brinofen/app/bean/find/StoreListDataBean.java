/*
 * A serializable bean for one store entry, holding its id, name, logo and a list of promotion tag
 * strings, filled by Gson.
 */
package com.brinofen.app.bean.find;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 店铺
 */
public class StoreListDataBean implements Serializable {

	private static final long serialVersionUID = 5174866332571169989L;

	/**
	 * The snake_case JSON keys store_id and store_name map onto camelCase fields here.
	 */
	@SerializedName("store_id")
	private String storeId;
	@SerializedName("store_name")
	private String storeName;
	/**
	 * logo and promotionFlag carry no annotation, so Gson expects JSON keys spelled exactly as
	 * these field names.
	 */
	private String logo;
	/** 促销标签 */
	private List<String> promotionFlag;

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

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

	public List<String> getPromotionFlag() {
		return promotionFlag;
	}

	public void setPromotionFlag(List<String> promotionFlag) {
		this.promotionFlag = promotionFlag;
	}
}
