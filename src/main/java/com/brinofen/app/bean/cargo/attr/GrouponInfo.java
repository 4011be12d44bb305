/*
 * Holds one groupon entry as Gson reads it: a group price and a discount as doubles, soldout and
 * status as ints, and a brief, an id and three time values as strings.
 */
package com.brinofen.app.bean.cargo.attr;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GrouponInfo implements Serializable{

	private static final long serialVersionUID = -707617298782447576L;
	
	/**
	 * The annotations tie snake_case JSON keys such as group_price to camelCase fields, while
	 * fields without one, such as discount, soldout, brief and status, are read by their own Java
	 * names.
	 */
	@SerializedName("group_price")
	private double groupPrice;
	
	private double discount;
	
	private int soldout;
	
	private String brief;
	
	@SerializedName("groupon_id")
	private String grouponId;
	
	/**
	 * The start, end and today times stay as unparsed strings, and this class does no parsing or
	 * comparison of them.
	 */
	@SerializedName("start_time")
	private String startTime;
	
	@SerializedName("end_time")
	private String endTime;
	
	@SerializedName("today_time")
	private String todayTime;
	
	/**
	 * Primitive fields keep 0 when the JSON key is absent, so a zero cannot be told apart from a
	 * missing value.
	 */
	private int status;

	public double getGroupPrice() {
		return groupPrice;
	}

	public void setGroupPrice(double groupPrice) {
		this.groupPrice = groupPrice;
	}

	public int getSoldout() {
		return soldout;
	}

	public void setSoldout(int soldout) {
		this.soldout = soldout;
	}

	public String getGrouponId() {
		return grouponId;
	}

	public void setGrouponId(String grouponId) {
		this.grouponId = grouponId;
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

	public String getTodayTime() {
		return todayTime;
	}

	public void setTodayTime(String todayTime) {
		this.todayTime = todayTime;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getBrief() {
		return brief;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public double getDiscount() {
		return discount;
	}

	public void setDiscount(double discount) {
		this.discount = discount;
	}
	
}
