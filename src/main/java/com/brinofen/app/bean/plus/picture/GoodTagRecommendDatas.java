/*
 * One suggested product tag with id, short name and photo; goods_id and short_name are mapped onto
 * camelCase fields by @SerializedName, while photo keeps its field name as key, and any missing
 * key leaves its field null.
 */
package com.brinofen.app.bean.plus.picture;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 推荐的商品标签
 */
public class GoodTagRecommendDatas implements Serializable {

	private static final long serialVersionUID = 8510982836744255265L;

	@SerializedName("goods_id")
	private String goodsId;
	@SerializedName("short_name")
	private String shortName;
	private String photo;

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}
}
