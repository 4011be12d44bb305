/*
 * One entry of the ext_price list in the bargain group detail. It pairs a join_num count with a
 * cheap_price amount and a desc text, and each key maps to one field.
 */
package com.brinofen.app.bean.group.bargain.detail;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 拼团活动详情实体类:拼团规则
 * 
 */
public class BargainGroupDetailDatasExtPrice implements Serializable {
	private static final long serialVersionUID = -4328599821867312533L;
	@SerializedName("join_num")
	private int joinNum;
	/**
	 * Held as a double, so the amount is binary floating point. Format it before showing it, since
	 * a raw value can print with stray digits.
	 */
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
