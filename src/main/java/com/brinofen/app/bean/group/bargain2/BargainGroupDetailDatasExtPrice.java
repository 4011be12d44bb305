/*
 * One price tier of a bargain detail, with the participant count as an int, the price cut as a
 * double and a text description.
 */
package com.brinofen.app.bean.group.bargain2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 *
 * 说明：砍单详情extprice
 *
 */
public class BargainGroupDetailDatasExtPrice implements Serializable {
	private static final long serialVersionUID = -4328599821867312533L;
	@SerializedName("join_num")
	private int joinNum;
	@SerializedName("cheap_price")
	private double cheapPrice;
	private String desc;

	public int getJoinNum() {
		return joinNum;
	}

	public void setJoinNum(int joinNum) {
		this.joinNum = joinNum;
	}

	public double getCheapPrice() {
		return cheapPrice;
	}

	public void setCheapPrice(double cheapPrice) {
		this.cheapPrice = cheapPrice;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
