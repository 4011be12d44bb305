/*
 * Holds one group-buy photo as a set of id, image, status, sort and time strings. It implements
 * Serializable directly and carries no response status. GroupBuyJio keeps a list of these in
 * grouponPhotos.
 */
package com.brinofen.app.parser.jio;

import java.io.Serializable;

/**
 * 团购图片
 */
public class PhotoJio implements Serializable {

	private static final long serialVersionUID = 4488318842322677641L;

	private String id;
	/**
	 * gId and gnId are separate fields with separate accessors, and setting one leaves the other
	 * unchanged.
	 */
	private String gId;
	private String gnId;
	private String img;
	private String photoStatus;
	/**
	 * sort is a string, so ordering photos by it compares text unless the caller parses it first.
	 */
	private String sort;
	private String addtime;
	private String updatetime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * The accessors keep the field's lowercase g, as getgId and setgId, so any code calling them
	 * by name must use that exact spelling.
	 */
	public String getgId() {
		return gId;
	}

	public void setgId(String gId) {
		this.gId = gId;
	}

	public String getGnId() {
		return gnId;
	}

	public void setGnId(String gnId) {
		this.gnId = gnId;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getPhotoStatus() {
		return photoStatus;
	}

	public void setPhotoStatus(String photoStatus) {
		this.photoStatus = photoStatus;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public String getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}
}
