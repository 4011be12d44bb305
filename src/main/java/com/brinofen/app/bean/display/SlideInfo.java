/*
 * Holds one carousel slide with the same fields as BannerCarouselBean, except that type is an int
 * here and module_id keeps its snake_case name without an annotation. Gson maps imageUrl and
 * infoId from img_url and info_id.
 */
package com.brinofen.app.bean.display;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 轮播图
 */
public class SlideInfo implements Serializable {

	private static final long serialVersionUID = 1669900167315323511L;

	private String title;
	@SerializedName("img_url")
	private String imageUrl;
	/** 跳转类型 */
	private int type;
	/** 跳转地址 */
	private String redirec;
	@SerializedName("info_id")
	private String infoId;
	/**
	 * Unannotated, so the field name itself is the key; renaming the field stops it being filled.
	 */
	private String module_id;
	private String circle_id;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * An int, so a missing type key leaves 0 rather than the null that BannerCarouselBean's String
	 * type would hold.
	 */
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getRedirec() {
		return redirec;
	}

	public void setRedirec(String redirec) {
		this.redirec = redirec;
	}

	public String getInfoId() {
		return infoId;
	}

	public void setInfoId(String infoId) {
		this.infoId = infoId;
	}

	public String getModule_id() {
		return module_id;
	}

	public void setModule_id(String module_id) {
		this.module_id = module_id;
	}

	public String getCircle_id() {
		return circle_id;
	}

	public void setCircle_id(String circle_id) {
		this.circle_id = circle_id;
	}
}
