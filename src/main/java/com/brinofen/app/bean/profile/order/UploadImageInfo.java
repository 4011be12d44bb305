/*
 * Result of one image upload: a status flag, the stored image url, and the width and height as
 * floats.
 */
package com.brinofen.app.bean.profile.order;

import java.io.Serializable;

/**
 * 图片上传的结果
 */
public class UploadImageInfo implements Serializable {

	private static final long serialVersionUID = 1346400340346938958L;

	/** 上传状态 */
	private String flag;
	private String imageUrl;
	private float w;
	private float h;

	/**
	 * The status is text, not a boolean, so success is detected by comparing strings.
	 */
	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public float getW() {
		return w;
	}

	public void setW(float w) {
		this.w = w;
	}

	public float getH() {
		return h;
	}

	public void setH(float h) {
		this.h = h;
	}
}
