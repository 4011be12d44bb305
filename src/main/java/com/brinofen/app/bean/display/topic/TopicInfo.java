/*
 * Describes one topic with its name, description, image, jump data and a user shown with it, plus
 * two int follow flags. Gson reads most fields from snake_case keys, while redirec, nickname and
 * logo use their field names as keys.
 */
package com.brinofen.app.bean.display.topic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 话题
 */
public class TopicInfo implements Serializable {

	private static final long serialVersionUID = 2923934091032168146L;

	@SerializedName("topic_id")
	private String topicId;
	@SerializedName("topic_name")
	private String topicName;
	@SerializedName("topic_desc")
	private String topicDesc;
	@SerializedName("topic_img")
	private String topicImg;
	/** 跳转参数 */
	@SerializedName("topic_url")
	private String topicUrl;
	/** 跳转类型 */
	@SerializedName("link_type")
	private int linkType;
	/**
	 * Kept apart from topicUrl; nothing here keeps the two in step or picks one over the other.
	 */
	private String redirec;
	@SerializedName("user_id")
	private String userId;
	private String nickname;
	private String logo;
	/** 是否关注话题 */
	@SerializedName("is_follow")
	private int isFollow;
	/** 是否关注用户 */
	@SerializedName("is_idol")
	private int isIdol;

	public String getTopicId() {
		return topicId;
	}

	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}

	public String getTopicName() {
		return topicName;
	}

	public void setTopicName(String topicName) {
		this.topicName = topicName;
	}

	public String getTopicDesc() {
		return topicDesc;
	}

	public void setTopicDesc(String topicDesc) {
		this.topicDesc = topicDesc;
	}

	public String getTopicImg() {
		return topicImg;
	}

	public void setTopicImg(String topicImg) {
		this.topicImg = topicImg;
	}

	public String getTopicUrl() {
		return topicUrl;
	}

	public void setTopicUrl(String topicUrl) {
		this.topicUrl = topicUrl;
	}

	/**
	 * Returns the raw jump code; an absent link_type key leaves 0, and no value is checked here.
	 */
	public int getLinkType() {
		return linkType;
	}

	public void setLinkType(int linkType) {
		this.linkType = linkType;
	}

	public String getRedirec() {
		return redirec;
	}

	public void setRedirec(String redirec) {
		this.redirec = redirec;
	}

	/**
	 * userId, nickname and logo are filled independently, so any of them can be null while the
	 * others are set.
	 */
	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	/**
	 * isFollow and isIdol are int flags rather than booleans, so a missing key reads as 0 and
	 * callers compare them as numbers.
	 */
	public int getIsFollow() {
		return isFollow;
	}

	public void setIsFollow(int isFollow) {
		this.isFollow = isFollow;
	}

	public int getIsIdol() {
		return isIdol;
	}

	public void setIsIdol(int isIdol) {
		this.isIdol = isIdol;
	}
}
