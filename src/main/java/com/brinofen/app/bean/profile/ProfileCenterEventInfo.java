/*
 * One activity message for the profile center: title, description, image, a jump type and a jump
 * target; img_url and info_id are mapped onto camelCase fields by @SerializedName.
 */
package com.brinofen.app.bean.profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 个人中心的活动消息
 */
public class ProfileCenterEventInfo implements Serializable {

	private static final long serialVersionUID = 3062673077672160735L;

	private String title;
	private String desc;
	@SerializedName("img_url")
	private String imgUrl;
	/** 跳转类型 */
	private int type;
	/**
	 * redirec has no annotation, so its JSON key is the field name spelled exactly as here;
	 * renaming the field stops it from being filled.
	 */
	private String redirec;
	@SerializedName("info_id")
	private String infoId;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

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
}
