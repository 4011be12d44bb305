/*
 * Holds one page of a member's feed: the entries, the page count, and a map from type id to type
 * name. It also carries the BasicJio status.
 */
package com.brinofen.app.parser.jio;

import java.util.List;
import java.util.Map;

/**
 * 会员足迹列表
 */
public class MemberFeedJio extends BasicJio {

	private static final long serialVersionUID = 4633104002129032236L;

	private int pages;
	/**
	 * feedList is null until set. Each FeedDetailJio in it keeps its own type string.
	 */
	private List<FeedDetailJio> feedList;
	/** 键值对(类型id,类型名) */
	private Map<String,String> typeMap;

	public int getPages() {
		return pages;
	}

	public void setPages(int pages) {
		this.pages = pages;
	}

	public List<FeedDetailJio> getFeedList() {
		return feedList;
	}

	public void setFeedList(List<FeedDetailJio> feedList) {
		this.feedList = feedList;
	}

	/**
	 * Returns the stored map itself, so any change made through it alters this result.
	 */
	public Map<String,String> getTypeMap() {
		return typeMap;
	}

	public void setTypeMap(Map<String,String> typeMap) {
		this.typeMap = typeMap;
	}
}
