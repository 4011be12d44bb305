/*
 * Describes one special session as Gson deserializes it. Each snake_case JSON key is bound by
 * @SerializedName to a String field, except groupon_photo, which becomes a list of GrouponPhoto.
 * Getters come first and setters after, and none of them change or check values. toString joins
 * every field into one bracketed line, so it must be edited by hand whenever a field is added or
 * removed.
 */
package com.brinofen.app.bean.sale.specialsession;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SpecialSessionDetailGroupon implements Serializable {
	/**
	 * Keep this fixed; Java serialization rejects forms of this class serialized earlier if the
	 * value changes.
	 */
	private static final long serialVersionUID = -4688492084679900548L;
	
	@SerializedName("id")
	private String id;
	
	@SerializedName("title")
	private String title;
	
	/**
	 * Start, end and today times are all raw server strings. Any comparison between them needs the
	 * caller to parse them first, since no conversion happens here.
	 */
	@SerializedName("start_time")
	private String startTime;
	
	@SerializedName("end_time")
	private String endTime;
	
	@SerializedName("today_time")
	private String todayTime;
	
	@SerializedName(value="status")
	private String status;
	
	@SerializedName("cid")
	private String cid;
	
	@SerializedName("photo")
	private String photo;
	
	@SerializedName("focus_img")
	private String focusImg;
	
	@SerializedName("buy_num")
	private String buyNum;
	
	@SerializedName("apply_num")
	private String applyNum;
	
	@SerializedName("des")
	private String des;
	
	@SerializedName("sort")
	private String sort;
	
	@SerializedName("color")
	private String color;
	
	@SerializedName("addtime")
	private String addTime;
	
	@SerializedName("updatetime")
	private String updateTime;
	
	@SerializedName("top_type")
	private String topType;
	
	/**
	 * Gson matches the key "postage", so this field and its getter and setter can be renamed
	 * without affecting parsing.
	 */
	@SerializedName("postage")
	private String postAge;
	
	/**
	 * Null when the key is missing or null in the JSON; otherwise it holds the list Gson built,
	 * and the getter returns that same list object.
	 */
	@SerializedName("groupon_photo")
	private List<GrouponPhoto> grouponPhoto;
	
	/**
	 * These flags are strings, so a check must compare the exact text the server sends rather than
	 * test a boolean.
	 */
	@SerializedName("is_finished")
	private String isFinished;
	
	@SerializedName("is_start")
	private String isStart;
	
	@SerializedName("is_alam")
	private String isAlam;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getTodayTime() {
		return todayTime;
	}

	public String getStatus() {
		return status;
	}

	public String getCid() {
		return cid;
	}

	public String getPhoto() {
		return photo;
	}

	public String getFocusImg() {
		return focusImg;
	}

	public String getBuyNum() {
		return buyNum;
	}

	public String getApplyNum() {
		return applyNum;
	}

	public String getDes() {
		return des;
	}

	public String getSort() {
		return sort;
	}

	public String getColor() {
		return color;
	}

	public String getAddTime() {
		return addTime;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public String getTopType() {
		return topType;
	}

	public String getPostAge() {
		return postAge;
	}

	public List<GrouponPhoto> getGrouponPhoto() {
		return grouponPhoto;
	}

	public void setGrouponPhoto(List<GrouponPhoto> grouponPhoto) {
		this.grouponPhoto = grouponPhoto;
	}

	public String getIsFinished() {
		return isFinished;
	}

	public String getIsStart() {
		return isStart;
	}

	public String getIsAlam() {
		return isAlam;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setTodayTime(String todayTime) {
		this.todayTime = todayTime;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public void setFocusImg(String focusImg) {
		this.focusImg = focusImg;
	}

	public void setBuyNum(String buyNum) {
		this.buyNum = buyNum;
	}

	public void setApplyNum(String applyNum) {
		this.applyNum = applyNum;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setTopType(String topType) {
		this.topType = topType;
	}

	public void setPostAge(String postAge) {
		this.postAge = postAge;
	}

	public void setIsFinished(String isFinished) {
		this.isFinished = isFinished;
	}

	public void setIsStart(String isStart) {
		this.isStart = isStart;
	}

	public void setIsAlam(String isAlam) {
		this.isAlam = isAlam;
	}
	

	/**
	 * Null fields print as "null" through string concatenation. grouponPhoto prints through the
	 * list's toString, which calls toString on each GrouponPhoto. For example, a missing title and
	 * an empty list give "title=null" and "grouponPhoto=[]".
	 */
	@Override
	public String toString() {
		return "SpecialSessionDetailGroupon [id=" + id + ", title=" + title
				+ ", startTime=" + startTime + ", endTime=" + endTime
				+ ", todayTime=" + todayTime + ", status=" + status + ", cid="
				+ cid + ", photo=" + photo + ", focusImg=" + focusImg
				+ ", buyNum=" + buyNum + ", applyNum=" + applyNum + ", des="
				+ des + ", sort=" + sort + ", color=" + color + ", addTime="
				+ addTime + ", updateTime=" + updateTime + ", topType="
				+ topType + ", postAge=" + postAge + ", grouponPhoto="
				+ grouponPhoto + ", isFinished=" + isFinished + ", isStart="
				+ isStart + ", isAlam=" + isAlam + "]";
	}


}
