/*
 * Holds four text values with plain getters and setters; because every field is a String, the
 * caller must parse the price, flag and count, and each field stays null until its setter runs.
 */
package com.brinofen.app.bean;

import java.io.Serializable;

/**
 * Implements Serializable with an explicit serialVersionUID, so a compatible change to the fields
 * does not stop previously written streams from being read.
 */
public class JoinGroupData implements Serializable{

	/**
	 * 加入拼单后返回给客户端的数据
	 */
	private static final long serialVersionUID = -3244161004017573616L;
	
	private String index;
	private String cheap_price;
	private String is_cheapest;
	private String people;
	
	public String getIndex() {
		return index;
	}
	public void setIndex(String index) {
		this.index = index;
	}
	public String getCheap_price() {
		return cheap_price;
	}
	public void setCheap_price(String cheap_price) {
		this.cheap_price = cheap_price;
	}
	public String getIs_cheapest() {
		return is_cheapest;
	}
	public void setIs_cheapest(String is_cheapest) {
		this.is_cheapest = is_cheapest;
	}
	public String getPeople() {
		return people;
	}
	public void setPeople(String people) {
		this.people = people;
	}
	
}
