/*
 * One brand entry with an id, a Chinese name, an image and a mark, all strings. Gson reads brandId
 * and nameCn from brand_id and name_cn through the annotations. image and mark use their own field
 * names as keys.
 */
package com.brinofen.app.bean.buy.brand;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 品牌分类中的品牌
 */
public class BrandCatesListInfo implements Serializable {

	private static final long serialVersionUID = 7638359042383475294L;

	@SerializedName("brand_id")
	private String brandId;
	/** 品牌中文名 */
	@SerializedName("name_cn")
	private String nameCn;
	/** 品牌图片 */
	private String image;
	/** 分类标记 */
	private String mark;

	public String getBrandId() {
		return brandId;
	}

	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}

	public String getNameCn() {
		return nameCn;
	}

	public void setNameCn(String nameCn) {
		this.nameCn = nameCn;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getMark() {
		return mark;
	}

	public void setMark(String mark) {
		this.mark = mark;
	}
}
