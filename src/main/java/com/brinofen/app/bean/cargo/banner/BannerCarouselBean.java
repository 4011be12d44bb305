/*
 * Carries one carousel slide as parsed from JSON: a title, an image address, a jump type with its
 * target, and ids of related info, module and circle. Gson maps imageUrl, infoId and moduleId from
 * snake_case keys, while the unannotated fields use their own names as keys.
 */
package com.brinofen.app.bean.cargo.banner;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 轮播图
 */
public class BannerCarouselBean implements Serializable {

	/**
	 * Java serialization checks this value when reading, and BannerCenterBean objects carry this
	 * class's state too, so changing it breaks reading stored objects of both classes.
	 */
	private static final long serialVersionUID = 4239421307316331815L;

	private String title;
	@SerializedName("img_url")
	private String imageUrl;
	/** 跳转类型 */
	private String type;
	/** 跳转地址 */
	private String redirec;
	@SerializedName("info_id")
	private String infoId;
	@SerializedName("module_id")
	private String moduleId;
	/**
	 * Unannotated, so its JSON key is the field name circle_id; renaming the field changes the
	 * key.
	 */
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

	public String getType() {
		return type;
	}

	public void setType(String type) {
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

	public String getModuleId() {
		return moduleId;
	}

	public void setModuleId(String moduleId) {
		this.moduleId = moduleId;
	}

	public String getCircle_id() {
		return circle_id;
	}

	public void setCircle_id(String circle_id) {
		this.circle_id = circle_id;
	}
}
