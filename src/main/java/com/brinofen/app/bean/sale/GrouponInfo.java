/*
 * Describes one group-buy entry parsed from JSON. Times are long stamps, counts and type codes are
 * ints, the price is a float and the text fields are strings. topType is the value GrouponDataInfo
 * compares against when it looks up an entry by type. Each accessor stores or returns its value
 * unchanged, with no check of codes or ranges.
 */
package com.brinofen.app.bean.sale;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 拼团信息
 */
public class GrouponInfo  implements Serializable{
	
	/** 已提醒状态*/
	public static final int YET_NOTICED = 1;
	/** 未提醒状态*/
	public static final int NO_NOTICED = 0;
	
	private static final long serialVersionUID = -8837421907771570030L;
	
	private long addtime;//添加时间戳 14060138672819,
	private long updateTime;//修改时间戳 14060138672819,
	@SerializedName("start_time")
	private long startTime;//开始时间戳 14060138672819,
	@SerializedName("end_time")
	private long endTime;//结束时间戳 14060138672819,
	@SerializedName("today_time")
	private long todayTime;//系统时间戳 14060138672819,
	/**
	 * Any int field whose key is missing from the JSON is left at 0, including the status and type
	 * codes.
	 */
	private int status;//状态1=通过;2=审核 1,
	private int sort;//顺序号 100000,
	private int cid;//分类id 1,
	@SerializedName("buy_num")
	private int buyNum;//已购买个数 1,
	/**
	 * Stored as a float, so amounts with fractions such as 0.1 are held only approximately.
	 */
	private float price;//价格 99,
	/**
	 * A missing top_type leaves 0, so a lookup by type 0 in GrouponDataInfo would match such
	 * entries, while lookups for 1 or 2 skip them.
	 */
	@SerializedName("top_type")
	private int topType;//顶置类型1=正在进行,2=即将开始 1,
	@SerializedName("is_apply")
	private int isApply;//是否报名:0未报名 1已报名
	private String id;//String 拼团id
	private String title;//String 拼团名称
	private String photo;//String 拼团图大图
	private String color;//text 颜色,
	private String des;//String 拼团描述
	private String postage;//text 邮费
	@SerializedName("focus_img")
	private String focusImg;//text 焦点图
	
	/**
	 * The three formatted-time strings are taken as sent and kept apart from the long stamps;
	 * nothing here keeps them in step with startTime, todayTime or endTime.
	 */
	@SerializedName("start_time_formate")
	private String startTimeFormate;//距离拼团开始时间 xx:xx 保留两位有效数字
	@SerializedName("today_time_formate")
	private String todayTimeFormate;//今日时间(time()) s
	@SerializedName("end_time_formate")
	private String endTimeFormate;//距离拼团结束时间 xx:xx 保留两位有效数字
		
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
	
	/**
	 * The setter accepts any int; only 0 and 1 have a meaning in the field comment above.
	 */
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
	/**
	 * isApply is not part of the output, so two objects that differ only in that field print the
	 * same text.
	 */
	@Override
	public String toString() {
		return "GrouponInfo [addtime=" + addtime + ", updateTime="
				+ updateTime + ", startTime=" + startTime + ", endTime="
				+ endTime + ", todayTime=" + todayTime + ", status=" + status
				+ ", sort=" + sort + ", cid=" + cid + ", buyNum=" + buyNum
				+ ", price=" + price + ", topType=" + topType + ", id=" + id
				+ ", title=" + title + ", des=" + des + ", photo=" + photo
				+ ", color=" + color + ", postage=" + postage + ", focusImg="
				+ focusImg + ", startTimeFormate=" + startTimeFormate
				+ ", todayTimeFormate=" + todayTimeFormate
				+ ", endTimeFormate=" + endTimeFormate + "]";
	}
}
