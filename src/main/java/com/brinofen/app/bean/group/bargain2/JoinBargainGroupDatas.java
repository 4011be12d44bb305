/*
 * Holds the result of joining a bargain group: a position index, the price cut so far and the head
 * count. cheap_price maps through its annotation, while index and people bind by their own names.
 * All three are primitives, so a missing key reads back as 0.
 */
package com.brinofen.app.bean.group.bargain2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 *
 * 说明：JoinBargainGroupData 内的参数
 *
 */
public class JoinBargainGroupDatas implements Serializable {
	private static final long serialVersionUID = -7827241726223290487L;
	/**砍单数组下标*/
	private int index;
	/**已砍价钱*/
	@SerializedName("cheap_price")
	private double cheapPrice;
	/**砍单人数*/
	private int people;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * Double amount, so round it before showing it as money.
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
