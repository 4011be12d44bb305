/*
 * Holds one entry of a member's feed. It combines id and time strings with optional nested
 * objects: goods, a group buy, a group status, an attachment and a comment. It implements
 * Serializable itself rather than extending BasicJio, so a single entry has no response status.
 * Any of the nested objects may be null when the entry does not use it.
 */
package com.brinofen.app.parser.jio;

import java.io.Serializable;

/**
 * 足迹（动态）中的一条
 */
public class FeedDetailJio implements Serializable {

	private static final long serialVersionUID = 5892309446199038104L;

	private String id;
	/**
	 * The ids, day, hour and alarmtime are all strings kept as received. No parsing or range check
	 * is done here.
	 */
	private String fid;
	private String mid;
	private String gnId;
	/** 动态类型 */
	private String type;
	private String title;
	private String day;
	private String hour;
	private String alarmtime;
	private String feedStatus;
	private String addtime;
	private String updatetime;
	/**
	 * Each nested object is held by reference and is null until set. Callers should null-check the
	 * one that matches the entry's type before reading from it.
	 */
	private GoodsJio goods;
	/**
	 * grouponTable is typed GroupBuyJio, so it brings along the full group-buy fields, including
	 * that class's own BasicJio status.
	 */
	private GroupBuyJio grouponTable;
	/**
	 * groupStatus here is a GroupStatusJio object. GroupBuyJio holds an int and CategoryJio a
	 * string under the same name, so the three are not interchangeable.
	 */
	private GroupStatusJio groupStatus;
	private AttJio attJio;
	private CommentJio commentJio;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFid() {
		return fid;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public String getMid() {
		return mid;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public String getGnId() {
		return gnId;
	}

	public void setGnId(String gnId) {
		this.gnId = gnId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public String getHour() {
		return hour;
	}

	public void setHour(String hour) {
		this.hour = hour;
	}

	public String getAlarmtime() {
		return alarmtime;
	}

	public void setAlarmtime(String alarmtime) {
		this.alarmtime = alarmtime;
	}

	public String getFeedStatus() {
		return feedStatus;
	}

	public void setFeedStatus(String feedStatus) {
		this.feedStatus = feedStatus;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public String getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

	public GoodsJio getGoods() {
		return goods;
	}

	public void setGoods(GoodsJio goods) {
		this.goods = goods;
	}

	public GroupBuyJio getGrouponTable() {
		return grouponTable;
	}

	public void setGrouponTable(GroupBuyJio grouponTable) {
		this.grouponTable = grouponTable;
	}

	public GroupStatusJio getGroupStatus() {
		return groupStatus;
	}

	public void setGroupStatus(GroupStatusJio groupStatus) {
		this.groupStatus = groupStatus;
	}

	public AttJio getAttJio() {
		return attJio;
	}

	public void setAttJio(AttJio attJio) {
		this.attJio = attJio;
	}

	public CommentJio getCommentJio() {
		return commentJio;
	}

	public void setCommentJio(CommentJio commentJio) {
		this.commentJio = commentJio;
	}
}
