/*
 * Carries one group-buy item as Gson decodes it: times as raw numbers with matching preformatted
 * strings, counters, price, flags and display text. Fields with SerializedName read snake_case
 * keys such as start_time, and the others read keys spelled like the field. topType is the value
 * GrouponDataInfo matches on when it searches its lists. Only getters, setters and toString act on
 * the data, so no value is checked or derived here.
 */
package com.brinofen.app.bean.sale.groupon;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @ClassName GrouponInfo
 * @Description 团购信息对象
 */
public class GrouponInfo implements Serializable {
	/** 未到抢购时间 */
	public static final int NO_NOTICED = 0;
	/** 已经到抢购时间 */
	public static final int YET_NOTICED = 1;
	private static final long serialVersionUID = -8837421907771570030L;
	/**
	 * These two fields have no SerializedName, so Gson looks for keys spelled exactly addtime and
	 * updateTime.
	 */
	private long addtime;
	private long updateTime;
	/**
	 * start_time, end_time and today_time arrive as longs, and the matching _formate fields hold
	 * display text. Nothing here keeps a number and its text in step, so setting one does not
	 * update the other.
	 */
	@SerializedName(value = "start_time")
	private long startTime;
	@SerializedName(value = "end_time")
	private long endTime;
	@SerializedName(value = "today_time")
	private long todayTime;
	/**
	 * status, sort and cid are plain ints. A key missing from the JSON leaves them at 0.
	 */
	private int status;
	private int sort;
	private int cid;
	@SerializedName(value = "buy_num")
	private int buyNum;
	/**
	 * Price is a float, so decimal amounts carry float precision when callers multiply or sum
	 * them.
	 */
	private float price;
	/**
	 * Read from top_type. GrouponDataInfo.getGrouponInfoByType compares its argument with this
	 * value, and an item without the key has 0 and matches a search for type 0.
	 */
	@SerializedName(value = "top_type")
	private int topType;
	/**
	 * is_apply is kept as an int, not a boolean, so callers compare it with numbers.
	 */
	@SerializedName(value = "is_apply")
	private int isApply;
	/**
	 * The String fields stay null when their keys are absent from the JSON.
	 */
	private String id;
	private String title;
	private String des;
	private String photo;
	private String color;
	private String postage;
	@SerializedName(value = "focus_img")
	private String focusImg;
	@SerializedName(value = "start_time_formate")
	private String startTimeFormate;
	@SerializedName(value = "today_time_formate")
	private String todayTimeFormate;
	@SerializedName(value = "end_time_formate")
	private String endTimeFormate;

	public long getAddtime() {
		return addtime;
	}

	public void setAddtime(long addtime) {
		this.addtime = addtime;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public long getTodayTime() {
		return todayTime;
	}

	public void setTodayTime(long todayTime) {
		this.todayTime = todayTime;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public int getCid() {
		return cid;
	}

	public void setCid(int cid) {
		this.cid = cid;
	}

	public int getBuyNum() {
		return buyNum;
	}

	public void setBuyNum(int buyNum) {
		this.buyNum = buyNum;
	}

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public int getTopType() {
		return topType;
	}

	public void setTopType(int topType) {
		this.topType = topType;
	}

	public String getId() {
		return id;
	}

	public int getIsApply() {
		return isApply;
	}

	public void setIsApply(int isApply) {
		this.isApply = isApply;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getPostage() {
		return postage;
	}

	public void setPostage(String postage) {
		this.postage = postage;
	}

	public String getFocusImg() {
		return focusImg;
	}

	public void setFocusImg(String focusImg) {
		this.focusImg = focusImg;
	}

	public String getStartTimeFormate() {
		return startTimeFormate;
	}

	public void setStartTimeFormate(String startTimeFormate) {
		this.startTimeFormate = startTimeFormate;
	}

	public String getTodayTimeFormate() {
		return todayTimeFormate;
	}

	public void setTodayTimeFormate(String todayTimeFormate) {
		this.todayTimeFormate = todayTimeFormate;
	}

	public String getEndTimeFormate() {
		return endTimeFormate;
	}

	public void setEndTimeFormate(String endTimeFormate) {
		this.endTimeFormate = endTimeFormate;
	}

	@Override
	public String toString() {
		return "GrouponInfo [addtime=" + addtime + ", updateTime=" + updateTime + ", startTime=" + startTime
				+ ", endTime=" + endTime + ", todayTime=" + todayTime + ", status=" + status + ", sort=" + sort
				+ ", cid=" + cid + ", buyNum=" + buyNum + ", price=" + price + ", topType=" + topType + ", id=" + id
				+ ", title=" + title + ", des=" + des + ", photo=" + photo + ", color=" + color + ", postage="
				+ postage + ", focusImg=" + focusImg + ", startTimeFormate=" + startTimeFormate
				+ ", todayTimeFormate=" + todayTimeFormate + ", endTimeFormate=" + endTimeFormate + "]";
	}

}
