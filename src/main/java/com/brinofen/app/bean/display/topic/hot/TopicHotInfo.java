/*
 * One hot-topic entry read from snake_case JSON keys: the topic's id, name, image, description, a
 * share total and a nested list of TopicHotShareInfo items. Every value is a plain field with a
 * getter and setter. Nothing here ties shareTotal to the size of the nested list, so the two can
 * differ.
 */
package com.brinofen.app.bean.display.topic.hot;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 热贴信息 封装热贴实体
 * 
 *
 */
public class TopicHotInfo implements Serializable{
	
	private static final long serialVersionUID = 7949552260209703236L;
	@SerializedName("topic_id")
	private String topicId;			//帖子id
	@SerializedName("topic_name")
	private String topicName;		//帖子名称
	@SerializedName("topic_img")
	private String topicImg;		//帖子展示图片
	@SerializedName("topic_desc")
	private String topicDesc;		//帖子描述
	/**
	 * As an int, this stays 0 when the key is absent, so 0 cannot tell a missing count from a
	 * topic with no shares.
	 */
	@SerializedName("share_total")
	private int shareTotal;			//帖子下的帖子数量
	/**
	 * Null when the "share" key is absent, so callers must check it before iterating.
	 */
	@SerializedName("share")
	private List<TopicHotShareInfo> topicHotShareInfos;//热贴下的帖子信息
	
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
	public String getTopicImg() {
		return topicImg;
	}
	public void setTopicImg(String topicImg) {
		this.topicImg = topicImg;
	}
	public String getTopicDesc() {
		return topicDesc;
	}
	public void setTopicDesc(String topicDesc) {
		this.topicDesc = topicDesc;
	}
	public int getShareTotal() {
		return shareTotal;
	}
	public void setShareTotal(int shareTotal) {
		this.shareTotal = shareTotal;
	}
	public List<TopicHotShareInfo> getTopicHotShareInfos() {
		return topicHotShareInfos;
	}
	public void setTopicHotShareInfos(List<TopicHotShareInfo> topicHotShareInfos) {
		this.topicHotShareInfos = topicHotShareInfos;
	}
	
	@Override
	public String toString() {
		return "TopicHotInfo [topicId=" + topicId + ", topicName=" + topicName
				+ ", topicImg=" + topicImg + ", topicDesc=" + topicDesc
				+ ", shareTotal=" + shareTotal + ", topicHotShareInfos="
				+ topicHotShareInfos + "]";
	}

}
