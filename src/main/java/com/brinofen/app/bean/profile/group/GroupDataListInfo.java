/*
 * Holds one group or bargain activity entry read from JSON. Every value is kept as a String,
 * including counts, times and money, so callers must parse them before comparing or doing
 * arithmetic. Gson maps the snake_case keys through @SerializedName, while banner, status, people
 * and logo map by their own field names. The two commission fields are declared partway down the
 * class but map the same way as the rest.
 */
package com.brinofen.app.bean.profile.group;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GroupDataListInfo implements Serializable {

	private static final long serialVersionUID = -7755785532443463176L;
	// 活动图片
	private String banner;
	/**
	 * Read from the plain "status" key; it is separate from groupStatus, which comes from
	 * "group_status".
	 */
	private String status;
	private String people;

	// 活动小图标
	private String logo;

	/**
	 * Either of these two ids may be absent from a given entry, in which case Gson leaves the
	 * field null.
	 */
	@SerializedName("bargain_id")
	private String bargainId;

	@SerializedName("group_id")
	private String groupId;

	@SerializedName("leader_id")
	private String leaderId;

	/**
	 * Start and end times stay in the server's text form; this class does no parsing or time-zone
	 * handling.
	 */
	@SerializedName("start_time")
	private String startTime;

	@SerializedName("end_time")
	private String endTime;

	/**
	 * Kept as text like buyPeople, so checking whether a group is full means parsing both values
	 * first.
	 */
	@SerializedName("people_limit")
	private String peopleLimit;

	// 团长昵称
	@SerializedName("leader_name")
	private String LeaderName;

	/**
	 * Read from "group_status", a separate value from the plain "status" field.
	 */
	@SerializedName("group_status")
	private String groupStatus;

	@SerializedName("buy_people")
	private String buyPeople;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPeople() {
		return people;
	}

	public void setPeople(String people) {
		this.people = people;
	}

	public String getBanner() {
		return banner;
	}

	public void setBanner(String banner) {
		this.banner = banner;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	// 佣金
	@SerializedName("money_total")
	private String moneyTotal;

	/**
	 * Filled from "commission_status"; the field and its accessors use the spelling
	 * commissionStaus, so code that calls them must use that spelling.
	 */
	@SerializedName("commission_status")
	private String commissionStaus;

	public String getBargainId() {
		return bargainId;
	}

	public void setBargainId(String bargainId) {
		this.bargainId = bargainId;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getLeaderId() {
		return leaderId;
	}

	public void setLeaderId(String leaderId) {
		this.leaderId = leaderId;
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

	public String getPeopleLimit() {
		return peopleLimit;
	}

	public void setPeopleLimit(String peopleLimit) {
		this.peopleLimit = peopleLimit;
	}

	public String getLeaderName() {
		return LeaderName;
	}

	/**
	 * Assigns the capitalized field directly. The parameter name differs in case, so no "this." is
	 * needed to avoid shadowing.
	 */
	public void setLeaderName(String leaderName) {
		LeaderName = leaderName;
	}

	public String getGroupStatus() {
		return groupStatus;
	}

	public void setGroupStatus(String groupStatus) {
		this.groupStatus = groupStatus;
	}

	public String getBuyPeople() {
		return buyPeople;
	}

	public void setBuyPeople(String buyPeople) {
		this.buyPeople = buyPeople;
	}

	public String getMoneyTotal() {
		return moneyTotal;
	}

	public void setMoneyTotal(String moneyTotal) {
		this.moneyTotal = moneyTotal;
	}

	public String getCommissionStaus() {
		return commissionStaus;
	}

	public void setCommissionStaus(String commissionStaus) {
		this.commissionStaus = commissionStaus;
	}

	/**
	 * Prints every field, including the money fields, so logging an entry also logs commission
	 * data.
	 */
	@Override
	public String toString() {
		return "GroupDataListInfo [status=" + status + ", people=" + people
				+ ", banner=" + banner + ", logo=" + logo + ", bargainId="
				+ bargainId + ", groupId=" + groupId + ", leaderId=" + leaderId
				+ ", startTime=" + startTime + ", endTime=" + endTime
				+ ", peopleLimit=" + peopleLimit + ", LeaderName=" + LeaderName
				+ ", groupStatus=" + groupStatus + ", buyPeople=" + buyPeople
				+ ", moneyTotal=" + moneyTotal + ", commissionStaus="
				+ commissionStaus + "]";
	}

}
