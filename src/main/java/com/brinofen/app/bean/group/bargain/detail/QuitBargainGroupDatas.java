/*
 * Holds the "data" object of QuitBargainGroupData: an int index, an int people count and a double
 * cheap_price, the same as JoinBargainGroupDatas.
 */
package com.brinofen.app.bean.group.bargain.detail;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuitBargainGroupDatas implements Serializable {
	private static final long serialVersionUID = 377642167378291503L;
	private int index;
	private int people;
	/**
	 * Because the field is a primitive, a missing cheap_price reads as 0.0, not null.
	 */
	@SerializedName("cheap_price")
	private double cheapPrice;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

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
