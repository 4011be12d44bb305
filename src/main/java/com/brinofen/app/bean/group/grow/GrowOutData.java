/*
 * Carries three values, index, cheap price and people, all as Strings. With no @SerializedName,
 * Gson's default naming reads them from keys spelled like the fields, so cheap_price is read from
 * the key cheap_price.
 */
package com.brinofen.app.bean.group.grow;

import java.io.Serializable;

public class GrowOutData implements Serializable {

	private static final long serialVersionUID = -4438685903356969836L;
	private String index;
	private String cheap_price;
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
	public String getPeople() {
		return people;
	}
	public void setPeople(String people) {
		this.people = people;
	}
	
	
	@Override
	public String toString() {
		return "GrowOutData [index=" + index + ", cheap_price=" + cheap_price
				+ ", people=" + people + "]";
	}
	
}
