/*
 * Carries the header block of the bargain group detail, which Gson reads from the "group" object
 * inside BargainGroupDetailDatas. It mixes an int head count, String ids and flags, and two double
 * prices.
 */
package com.brinofen.app.bean.group.bargain.detail;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 拼团活动详情实体类:团顶部信息
 * 
 */
public class BargainGroupDetailDatasGroup implements Serializable {
	private static final long serialVersionUID = -2105087879364413311L;
	/**
	 * people and index match JSON keys of the same names. index is a String here but an int in
	 * JoinBargainGroupDatas and QuitBargainGroupDatas.
	 */
	private int people;
	@SerializedName("leader_id")
	private String leaderId;
	/**
	 * isEmpty and isCheapest are String flags, so compare them as text, not as booleans or ints.
	 */
	@SerializedName("is_empty")
	private String isEmpty;
	@SerializedName("leader_name")
	private String leaderName;
	private String logo;
	private String index;
	/**
	 * cheapPrice and lowestPrice come from separate keys. A missing one reads as 0.0, the same as
	 * a real zero price.
	 */
	@SerializedName("cheap_price")
	private double cheapPrice;
	@SerializedName("is_cheapest")
	private String isCheapest;
	@SerializedName("lowest_price")
	private double lowestPrice;

	public int getPeople() {
		return people;
	}

	public void setPeople(int people) {
		this.people = people;
	}

	public String getLeaderId() {
		return leaderId;
	}

	public void setLeaderId(String leaderId) {
		this.leaderId = leaderId;
	}

	public String getIsEmpty() {
		return isEmpty;
	}

	public void setIsEmpty(String isEmpty) {
		this.isEmpty = isEmpty;
	}

	public String getLeaderName() {
		return leaderName;
	}

	public void setLeaderName(String leaderName) {
		this.leaderName = leaderName;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getIndex() {
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public double getCheapPrice() {
		return cheapPrice;
	}

	public void setCheapPrice(double cheapPrice) {
		this.cheapPrice = cheapPrice;
	}

	public String getIsCheapest() {
		return isCheapest;
	}

	public void setIsCheapest(String isCheapest) {
		this.isCheapest = isCheapest;
	}

	public double getLowestPrice() {
		return lowestPrice;
	}

	public void setLowestPrice(double lowestPrice) {
		this.lowestPrice = lowestPrice;
	}

}
