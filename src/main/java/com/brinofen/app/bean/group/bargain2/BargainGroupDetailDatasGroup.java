/*
 * Describes the group side of a bargain detail. Head count is an int, both prices are doubles and
 * the flags, leader fields and index stay Strings. Snake_case keys map through @SerializedName,
 * while people, logo and index bind by their own names.
 */
package com.brinofen.app.bean.group.bargain2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 *
 * 说明：砍单详情group
 *
 */
public class BargainGroupDetailDatasGroup implements Serializable {
	private static final long serialVersionUID = -2105087879364413311L;
	/**
	 * Primitive, so a missing people key reads as 0.
	 */
	private int people;
	@SerializedName("leader_id")
	private String leaderId;
	/**
	 * Flag kept as text; callers must compare against its exact value.
	 */
	@SerializedName("is_empty")
	private String isEmpty;
	@SerializedName("leader_name")
	private String leaderName;
	private String logo;
	/**
	 * Index stays a String here; parse it before using it as a position.
	 */
	private String index;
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
