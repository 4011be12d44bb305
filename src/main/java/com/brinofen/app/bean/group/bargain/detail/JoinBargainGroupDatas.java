/*
 * Holds the "data" object of JoinBargainGroupData, with the same three keys and types as
 * QuitBargainGroupDatas.
 */
package com.brinofen.app.bean.group.bargain.detail;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JoinBargainGroupDatas implements Serializable {
	private static final long serialVersionUID = -7827241726223290487L;
	/**
	 * index and people match JSON keys of the same names. index is an int here but a String in
	 * BargainGroupDetailDatasGroup.
	 */
	private int index;
	private int people;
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
