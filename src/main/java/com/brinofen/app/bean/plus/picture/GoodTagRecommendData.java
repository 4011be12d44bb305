/*
 * Gson target for a response whose "data" key holds an array of GoodTagRecommendDatas, kept
 * alongside whatever fields BaseBean supplies.
 */
package com.brinofen.app.bean.plus.picture;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GoodTagRecommendData extends BaseBean {

	private static final long serialVersionUID = 2546253460708920048L;
	
	/**
	 * Left null when "data" is absent from the JSON, while an empty JSON array yields an empty
	 * list.
	 */
	@SerializedName(value = "data")
	private List<GoodTagRecommendDatas> goodTagRecommendDatas ;

	public List<GoodTagRecommendDatas> getGoodTagRecommendDatas() {
		return goodTagRecommendDatas;
	}

	public void setGoodTagRecommendDatas(
			List<GoodTagRecommendDatas> goodTagRecommendDatas) {
		this.goodTagRecommendDatas = goodTagRecommendDatas;
	}

	
}
