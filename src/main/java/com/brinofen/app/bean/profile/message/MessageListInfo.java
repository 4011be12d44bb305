/*
 * Generic paged list response; subclasses fix T to a message type, and pages are merged by moving
 * the items of a newly loaded page onto the end of the kept one with addAll.
 */
package com.brinofen.app.bean.profile.message;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页的消息列表接口（data 为消息列表），各消息列表的基类
 */
public class MessageListInfo<T> extends BaseBean {

	private static final long serialVersionUID = 4216520272631789971L;

	@SerializedName("data")
	private List<T> messageInfos;

	/**
	 * Moves the messages of baseInfo to the end of this list, and empties baseInfo's list.
	 */
	public void addAll(MessageListInfo<T> baseInfo) {
		if (baseInfo != null && baseInfo.messageInfos != null) {
			if (messageInfos == null) {
				// Created lazily so a merge still works when the kept page had no data list.
				messageInfos = new ArrayList<T>();
			}
			messageInfos.addAll(baseInfo.messageInfos);
			// Clears the source's list in place, so anyone else holding that list also sees it
			// empty afterwards.
			baseInfo.clear();
		}
	}

	public void clear() {
		if (messageInfos != null) {
			messageInfos.clear();
		}
	}

	public int size() {
		// Reports 0 instead of failing when no list has been set, for example when the data key
		// was missing.
		return messageInfos != null ? messageInfos.size() : 0;
	}

	public List<T> getMessageInfos() {
		return messageInfos;
	}

	public void setMessageInfos(List<T> messageInfos) {
		this.messageInfos = messageInfos;
	}
}
