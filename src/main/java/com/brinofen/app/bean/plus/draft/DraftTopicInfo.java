/*
 * Holds one topic selected for a draft: its id, image and name, read by Gson from the "topic_id",
 * "topic_img" and "topic_name" keys.
 */
package com.brinofen.app.bean.plus.draft;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DraftTopicInfo implements Serializable {
	private static final long serialVersionUID = 6215679015515375277L;
	
	
	@SerializedName("topic_id")
	private String topicId;
	
	@SerializedName("topic_img")
	private String topicImg;

	@SerializedName("topic_name")
	private String topicName;

	/**
	 * All three getters return the stored strings unchanged; each is null when its key was
	 * missing.
	 */
	public String getTopicId() {
		return topicId;
	}

	public String getTopicImg() {
		return topicImg;
	}

	public String getTopicName() {
		return topicName;
	}

	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}

	public void setTopicImg(String topicImg) {
		this.topicImg = topicImg;
	}

	public void setTopicName(String topicName) {
		this.topicName = topicName;
	}

	/**
	 * Prints all three fields.
	 */
	@Override
	public String toString() {
		return "DraftTopicInfo [topicId=" + topicId + ", topicImg=" + topicImg
				+ ", topicName=" + topicName + "]";
	}
	
}
