/*
 * Gson target for a response whose "data" key holds an array, parsed into a list of
 * BrandTagRecommendDatas alongside the BaseBean fields.
 */
package com.brinofen.app.bean.plus.picture;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BrandTagRecommendData extends BaseBean {

	private static final long serialVersionUID = 8863145806511246827L;
	
	/**
	 * Stays null when the JSON has no "data" key, so callers must check it before iterating.
	 */
	@SerializedName(value = "data")
	private List<BrandTagRecommendDatas> brandTagRecommendDatas;

	public List<BrandTagRecommendDatas> getBrandTagRecommendDatas() {
		return brandTagRecommendDatas;
	}

	public void setBrandTagRecommendDatas(List<BrandTagRecommendDatas> brandTagRecommendDatas) {
		this.brandTagRecommendDatas = brandTagRecommendDatas;
	}
	
}
