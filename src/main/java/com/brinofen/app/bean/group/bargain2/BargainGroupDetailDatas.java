/*
 * Holds one bargain-order detail as read from JSON, with @SerializedName mapping snake_case keys
 * onto camelCase fields. The people limit, leader flag, creator flag and group id are ints; the
 * other scalars stay Strings. The price tiers and the group record use their own classes. Each
 * field has a plain getter and setter with no checks.
 */
package com.brinofen.app.bean.group.bargain2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 说明：砍单详情
 *
 */
public class BargainGroupDetailDatas implements Serializable {
	/**
	 * Changing this id breaks reading back detail objects serialized earlier.
	 */
	private static final long serialVersionUID = -5404907487635787820L;
	@SerializedName("bargain_id")
	private String bargainId;
	@SerializedName("detail_pic")
	private String detailPic;
	/**
	 * As a primitive, this stays 0 when the key is missing from the JSON, so a zero limit and an
	 * absent one look the same.
	 */
	@SerializedName("people_limit")
	private int peopleLimit;
	@SerializedName("start_time")
	private String startTime;
	@SerializedName("share_content")
	private String shareContent;
	@SerializedName("share_title")
	private String shareTitle;
	@SerializedName("end_time")
	private String endTime;
	/**
	 * No annotation here, so Gson only binds a key spelled exactly rule; summary and group follow
	 * the same rule.
	 */
	private List<String> rule;
	@SerializedName("bargain_name")
	private String bargainName;
	private String summary;
	@SerializedName("ext_price")
	private List<BargainGroupDetailDatasExtPrice> extPrice;
	/**
	 * These two join flags are Strings, while isLeader and isCreater below are ints, so the four
	 * are tested in different ways.
	 */
	@SerializedName("is_join_group")
	private String isJoinGroup;
	@SerializedName("is_join_bargain")
	private String isJoinBargain;
	@SerializedName("is_leader")
	private int isLeader;
	@SerializedName("is_creater")
	private int isCreater;
	/**
	 * A numeric id outside int range makes Gson throw while parsing instead of storing a value.
	 */
	@SerializedName("group_id")
	private int groupId;
	private BargainGroupDetailDatasGroup group;

	public String getBargainId() {
		return bargainId;
	}

	public void setBargainId(String bargainId) {
		this.bargainId = bargainId;
	}

	public String getDetailPic() {
		return detailPic;
	}

	public void setDetailPic(String detailPic) {
		this.detailPic = detailPic;
	}

	public int getPeopleLimit() {
		return peopleLimit;
	}

	public void setPeopleLimit(int peopleLimit) {
		this.peopleLimit = peopleLimit;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	/**
	 * Returns the stored list, not a copy.
	 */
	public List<String> getRule() {
		return rule;
	}

	public void setRule(List<String> rule) {
		this.rule = rule;
	}

	public String getBargainName() {
		return bargainName;
	}

	public void setBargainName(String bargainName) {
		this.bargainName = bargainName;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	/**
	 * Tier list handed out by reference; changes made by the caller affect this object.
	 */
	public List<BargainGroupDetailDatasExtPrice> getExtPrice() {
		return extPrice;
	}

	public void setExtPrice(
			List<BargainGroupDetailDatasExtPrice> extPrice) {
		this.extPrice = extPrice;
	}

	public String getShareContent() {
		return shareContent;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public String getShareTitle() {
		return shareTitle;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public String getIsJoinGroup() {
		return isJoinGroup;
	}

	public void setIsJoinGroup(String isJoinGroup) {
		this.isJoinGroup = isJoinGroup;
	}

	public String getIsJoinBargain() {
		return isJoinBargain;
	}

	public void setIsJoinBargain(String isJoinBargain) {
		this.isJoinBargain = isJoinBargain;
	}

	public int getIsLeader() {
		return isLeader;
	}

	public void setIsLeader(int isLeader) {
		this.isLeader = isLeader;
	}

	public int getIsCreater() {
		return isCreater;
	}

	public void setIsCreater(int isCreater) {
		this.isCreater = isCreater;
	}

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public BargainGroupDetailDatasGroup getGroup() {
		return group;
	}

	public void setGroup(BargainGroupDetailDatasGroup group) {
		this.group = group;
	}
}
