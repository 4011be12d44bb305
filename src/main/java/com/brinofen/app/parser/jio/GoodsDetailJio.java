/*
 * Data holder for a goods detail response. Alongside BasicJio's fields it carries the goods as a
 * GoodsJio, its photo and attachment lists, the price, the groupon flag and id, and the wish
 * state.
 */
package com.brinofen.app.parser.jio;

import java.util.List;

public class GoodsDetailJio extends BasicJio {
	
	private String id;
	private GoodsJio goods;
	/**
	 * Lists are stored as given, not copied, so a change made through the getter is seen by every
	 * holder of this object.
	 */
	private List<PhotoJio> photoList;
	private String price;
	/**
	 * It is 0 until set, like the other int flags in these holders.
	 */
	private int isGroupon;
	private String gnId;
	private String wish;
	private List<AttJio> attList;
	
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public List<PhotoJio> getPhotoList() {
		return photoList;
	}
	public void setPhotoList(List<PhotoJio> photoList) {
		this.photoList = photoList;
	}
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
	public String getGnId() {
		return gnId;
	}
	public void setGnId(String gnId) {
		this.gnId = gnId;
	}
	public String getWish() {
		return wish;
	}
	public void setWish(String wish) {
		this.wish = wish;
	}
	public GoodsJio getGoods() {
		return goods;
	}
	public void setGoods(GoodsJio goods) {
		this.goods = goods;
	}
	public List<AttJio> getAttList() {
		return attList;
	}
	public void setAttList(List<AttJio> attList) {
		this.attList = attList;
	}
}
