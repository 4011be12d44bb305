/*
 * Wraps a topic list response: the base bean's fields plus a list of TopicInfo entries, filled by
 * Gson.
 */
package com.brinofen.app.bean.display.topic;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 话题列表接口
 */
public class TopicSelectListInfo extends BaseBean {

	private static final long serialVersionUID = 511736826408728190L;

	/**
	 * The Java name differs from the JSON key data, so the annotation must stay if this field is
	 * renamed.
	 */
	@SerializedName("data")
	private List<TopicInfo> topicInfos;

	public List<TopicInfo> getTopicInfos() {
		return topicInfos;
	}

	public void setTopicInfos(List<TopicInfo> topicInfos) {
		this.topicInfos = topicInfos;
	}
}
