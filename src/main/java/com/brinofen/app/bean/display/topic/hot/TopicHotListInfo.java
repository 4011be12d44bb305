/*
 * Response bean holding the hot-topic list from the JSON key "data" and merging later pages into
 * it. addAll does nothing unless the incoming page has a list. If it has one, addAll creates this
 * list when needed, appends the incoming entries and then empties the incoming page. size returns
 * 0 for a list that was never set.
 */
package com.brinofen.app.bean.display.topic.hot;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 热贴列表信息
 * 
 *
 */
public class TopicHotListInfo extends BaseBean{

	private static final long serialVersionUID = -8078728495115149639L;
	@SerializedName("data")
	private List<TopicHotInfo> topicHotInfos;

	public List<TopicHotInfo> getTopicHotInfos() {
		return topicHotInfos;
	}

	public void setTopicHotInfos(List<TopicHotInfo> topicHotInfos) {
		this.topicHotInfos = topicHotInfos;
	}

	@Override
	public String toString() {
		return "TopicHotListInfo [topicHotInfos=" + topicHotInfos + "]";
	}

	/**
	 * 清空热贴列表内容
	 */
	public void clear() {
		if(topicHotInfos != null){
			topicHotInfos.clear();
		}
	}

	/**
	 * 添加更多热帖信息，需要先判断当前列表是否存在，如果不存在需要重新创建一个列表
	 * @param topicHotListInfo 需要添加的热帖列表
	 */
	public void addAll(TopicHotListInfo topicHotListInfo) {
		if(topicHotListInfo != null){
			if(topicHotListInfo.getTopicHotInfos() != null){
				if(topicHotInfos == null){
					topicHotInfos = new ArrayList<>();
				}
				topicHotInfos.addAll(topicHotListInfo.getTopicHotInfos());
				// After this call the incoming page reports size 0, so it cannot serve as a data
				// source a second time.
				topicHotListInfo.clear();
			}
		}
	}

	/**
	 * 获取热贴列表总数
	 */
	public int size() {
		if(topicHotInfos != null){
			return topicHotInfos.size();
		}else{
			return 0;
		}
	}

}
