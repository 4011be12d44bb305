/*
 * One suggested brand tag; @SerializedName maps the JSON keys brand_id and brand_name onto
 * camelCase fields, and both stay null when the response lacks them.
 */
package com.brinofen.app.bean.plus.picture;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 推荐的品牌标签
 */
public class BrandTagRecommendDatas implements Serializable {

	private static final long serialVersionUID = 938227393477926342L;

	@SerializedName("brand_id")
	private String brandId;
	@SerializedName("brand_name")
	private String brandName;

	public String getBrandId() {
		return brandId;
	}

	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}
}
