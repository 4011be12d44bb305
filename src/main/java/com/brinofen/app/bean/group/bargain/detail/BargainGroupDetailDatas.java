/*
 * Holds the detail of one bargain group, as Gson reads it from the "data" object of
 * BargainGroupDetailData. Two values arrive as nested objects: a BargainGroupDetailDatasGroup for
 * the group header and a list of BargainGroupDetailDatasExtPrice entries. Everything else is a
 * flat value with a plain getter and setter.
 */
package com.brinofen.app.bean.group.bargain.detail;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 拼团活动详情实体类
 *
 */
public class BargainGroupDetailDatas implements Serializable {
	/**
	 * Changing this value makes Java deserialization reject streams written with the old one.
	 */
	private static final long serialVersionUID = -5404907487635787820L;
	/**
	 * The flags are typed differently. isCreater and isLeader are int and compare with 1, while
	 * isJoinBargain and isJoinGroup are String and compare with "1".
	 */
	@SerializedName("is_creater")
	private int isCreater;	//当前用户是否是发起人(0:不是|1:是)
	@SerializedName("bargain_id")
	private String bargainId;	//拼团id
	/**
	 * groupId is an int, unlike the String bargainId. When the key is absent it stays 0, and a
	 * real id of 0 cannot be told apart from that.
	 */
	@SerializedName("group_id")
	private int groupId;	//团购id
	@SerializedName("is_join_bargain")
	private String isJoinBargain;	//当前用户是否参加拼团(0:未参加|1:已参加)
	@SerializedName("is_join_group")
	private String isJoinGroup;	//所选团是否能参加(0:不能参加|1:可以参加)
	@SerializedName("bargain_name")
	private String bargainName;	//拼团名称
	@SerializedName("detail_pic")
	private String detailPic;	//详情页大图
	@SerializedName("people_limit")
	private int peopleLimit;	//砍价人数限制
	@SerializedName("share_title")
	private String shareTitle;	//分享标题
	@SerializedName("share_content")
	private String shareContent;	//分享描述
	/**
	 * Both times stay as the server's strings. Nothing here parses them, so their format is
	 * whatever the JSON sends.
	 */
	@SerializedName("start_time")
	private String startTime;	//开始时间
	@SerializedName("end_time")
	private String endTime;	//结束时间
	@SerializedName("is_leader")
	private int isLeader;	//当前用户是否是团长(0:不是|1:是)
	private String summary;	//拼团描述
	private List<String> rule;	//参团规则描述
	private BargainGroupDetailDatasGroup group;
	/**
	 * Either list stays null, not empty, when its key is missing, so check before iterating.
	 */
	@SerializedName("ext_price")
	private List<BargainGroupDetailDatasExtPrice>extPrice;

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
	 * Returns the stored list itself, so changes the caller makes to it show up in this object.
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

	/**
	 * Null when the response has no "group" object. The header's own flags and prices live inside
	 * that object.
	 */
	public BargainGroupDetailDatasGroup getGroup() {
		return group;
	}

	public void setGroup(BargainGroupDetailDatasGroup group) {
		this.group = group;
	}

}
