/*
 * Holds one topic and its list of share entries, read from the JSON keys "share" and "topic", and
 * lets a paged loader append later pages into one growing list. addAll creates the list on first
 * use and appends the other object's entries. clear empties the existing list in place rather than
 * dropping it, and size reports 0 while the list has never been set.
 */
package com.brinofen.app.bean.display.topic;

import com.brinofen.app.bean.display.ShareInfo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 帖子分享信息
 * 
 *
 */
public class TopicShareInfo implements Serializable{

	private static final long serialVersionUID = -1479899351394803330L;
	@SerializedName("share")
	private List<ShareInfo> sharenfos;//分享列表
	@SerializedName("topic")
	private TopicInfo topicInfo; //帖子信息

	public List<ShareInfo> getSharenfos() {
		return sharenfos;
	}

	public void setSharenfos(List<ShareInfo> sharenfos) {
		this.sharenfos = sharenfos;
	}

	public TopicInfo getTopicInfo() {
		return topicInfo;
	}

	public void setTopicInfo(TopicInfo topicInfo) {
		this.topicInfo = topicInfo;
	}

	@Override
	public String toString() {
		return "TopicShareInfo [sharenfos=" + sharenfos + ", topicInfo="
				+ topicInfo + "]";
	}

	/**
	 * 添加分享列表，如果当前列表为不存在，则创建
	 * @param topicShareInfo 需要添加分享列表的数据
	 */
    public void addAll(TopicShareInfo topicShareInfo) {
    	// A null argument is ignored entirely, but a non-null argument creates an empty list here
    	// even when it carries no entries, so size stays 0 afterwards.
    	if(topicShareInfo != null){
    		if(sharenfos == null){
				sharenfos = new ArrayList<>();
			}
    		if(topicShareInfo.getSharenfos() != null){
				sharenfos.addAll(topicShareInfo.getSharenfos());
			}
    	}
	}

    /**
     * 清除分享列表
     */
	public void clear() {
		if(sharenfos != null){
			sharenfos.clear();
		}
	}

	public int size() {
		if(sharenfos != null){
			return sharenfos.size();
		}else{
			return 0;
		}
	}
	
}
