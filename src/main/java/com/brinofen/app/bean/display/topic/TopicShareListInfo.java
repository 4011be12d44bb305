/*
 * Wraps the TopicShareInfo found under the JSON key "data" of a BaseBean response and merges later
 * pages into it. addAll takes the incoming attachment path, appends the incoming share entries and
 * then empties the incoming object. size and isEmpty count a missing wrapper as zero entries.
 */
package com.brinofen.app.bean.display.topic;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

/**
 * 帖子分享列表信息
 * 
 *
 */
public class TopicShareListInfo extends BaseBean{

	private static final long serialVersionUID = -1404451265758708367L;
	@SerializedName("data")
	private TopicShareInfo topicShareInfo;
	
	public TopicShareInfo getTopicShareInfo() {
		return topicShareInfo;
	}

	public void setTopicShareInfo(TopicShareInfo topicShareInfo) {
		this.topicShareInfo = topicShareInfo;
	}

	@Override
	public String toString() {
		return "TopicShareListInfo [topicShareInfo=" + topicShareInfo + "]";
	}

	/**
	 * 获取分享列表总数
	 */
	public int size() {
		if(topicShareInfo != null){
			return topicShareInfo.size();
		}else{
			return 0;
		}
	}

	/**
	 * 添加更多新数据，如果当前数据为空，则创建
	 * @param topicShareListInfo 需要添加的数据
	 */
	public void addAll(TopicShareListInfo topicShareListInfo) {
		if(topicShareListInfo != null){
			if(topicShareInfo == null){
				topicShareInfo = new TopicShareInfo();
			}
			// The attachment path is replaced on every merge, so after several pages it holds the
			// value from the last page merged.
			setAttachmentPath(topicShareListInfo.getAttachmentPath());
			topicShareInfo.addAll(topicShareListInfo.getTopicShareInfo());
			// Only element references were copied above, so clearing the source list leaves this
			// object's entries intact, but the incoming object reports size 0 afterwards.
			topicShareListInfo.clear();
		}
	}

	/**
	 * 清除所有内容
	 */
	public void clear() {
		if(topicShareInfo != null){
			topicShareInfo.clear();
		}
	}

	/**
	 * 判断数据是否为空列表
	 */
	public boolean isEmpty(){
		return topicShareInfo == null || size() == 0;
	}
}
