/*
 * Holds a topic tagged on an article as an id and name pair of plain strings; TopicInfo carries
 * these two values plus a description, an image, link data and user fields.
 */
package com.brinofen.app.bean.display;

import java.io.Serializable;

/**
 * 文章的话题
 */
public class TopicsInfo implements Serializable {

	private static final long serialVersionUID = 3318107242827617527L;

	private String topic_id;
	private String topic_name;

	public String getTopic_id() {
		return topic_id;
	}

	public void setTopic_id(String topic_id) {
		this.topic_id = topic_id;
	}

	public String getTopic_name() {
		return topic_name;
	}

	public void setTopic_name(String topic_name) {
		this.topic_name = topic_name;
	}
}
