/*
 * Data holder for a goods item's groupon state: the price, whether the item is in a groupon and
 * which one, the period, and whether the user has commented, plus BasicJio's fields. Its times are
 * strings, while GoodsJio keeps its period as longs.
 */
package com.brinofen.app.parser.jio;

public class GroupStatusJio extends BasicJio {
	private String price;
	/**
	 * The flag reads 0 until set.
	 */
	private int isGroupon;
	private String idGroupon;
	private String startTime;
	private String endTime;
	private int isCommented;
	
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public int getIsGroupon() {
		return isGroupon;
	}
	public void setIsGroupon(int isGroupon) {
		this.isGroupon = isGroupon;
	}
	public String getIdGroupon() {
		return idGroupon;
	}
	public void setIdGroupon(String idGroupon) {
		this.idGroupon = idGroupon;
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
	public int getIsCommented() {
		return isCommented;
	}
	public void setIsCommented(int isCommented) {
		this.isCommented = isCommented;
	}
	
	

}
