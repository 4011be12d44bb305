/*
 * One followed topic: id, name and image, read from the keys topic_id, topic_name and topic_img.
 */
package com.brinofen.app.bean.profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 关注的话题
 */
public class TopicListData implements Serializable {

	private static final long serialVersionUID = 8739554157463332926L;

	@SerializedName("topic_id")
	private String topicId;
	@SerializedName("topic_name")
	private String topicName;
	/**
	 * The key is topic_img while the field is topicImage, so the annotation must stay if the field
	 * is renamed.
	 */
	@SerializedName("topic_img")
	private String topicImage;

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

	public String getTopicImage() {
		return topicImage;
	}

	public void setTopicImage(String topicImage) {
		this.topicImage = topicImage;
	}
}
