/*
 * Holds the state after leaving a bargain group: position index, price cut and head count. Only
 * cheap_price needs an annotation, and all three fields default to 0 when their keys are absent.
 */
package com.brinofen.app.bean.group.bargain2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 
 * 说明：QuitBargainGroupData 内的参数
 * 
 */
public class QuitBargainGroupDatas implements Serializable {
	private static final long serialVersionUID = 377642167378291503L;
	/** 砍单数组下标 */
	private int index;
	/** 已砍价钱 */
	@SerializedName("cheap_price")
	private double cheapPrice;
	/** 砍单人数 */
	private int people;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * Double amount, so round it before display or comparison.
	 */
	public double getCheapPrice() {
		return cheapPrice;
	}

	public void setCheapPrice(double cheapPrice) {
		this.cheapPrice = cheapPrice;
	}

	public int getPeople() {
		return people;
	}

	public void setPeople(int people) {
		this.people = people;
	}
}
