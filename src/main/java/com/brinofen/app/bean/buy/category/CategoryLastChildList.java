/*
 * Leaf of the category tree and the only level with an id or an image; the levels above carry only
 * names. Gson reads cateName from cate_name, while cid and image use their field names as keys.
 */
package com.brinofen.app.bean.buy.category;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 三级分类
 */
public class CategoryLastChildList implements Serializable {

	private static final long serialVersionUID = 5856146267137512720L;

	private String cid;
	@SerializedName("cate_name")
	private String cateName;
	private String image;

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getCateName() {
		return cateName;
	}

	public void setCateName(String cateName) {
		this.cateName = cateName;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
