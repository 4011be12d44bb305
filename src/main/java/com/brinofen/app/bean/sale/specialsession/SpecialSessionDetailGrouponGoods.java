/*
 * Group-buy goods inside a special session. Gson's SerializedName maps the JSON keys gn_id,
 * soldout and goods onto gnId, soldOut and grouponGoods; soldOut stays a String rather than a
 * boolean.
 */
package com.brinofen.app.bean.sale.specialsession;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 专场中的团购商品
 */
public class SpecialSessionDetailGrouponGoods implements Serializable {

	private static final long serialVersionUID = 2341536720076219754L;

	/**
	 * gid and price carry no annotation, so their JSON keys must match the field names exactly.
	 */
	private String gid;
	/**
	 * Without this annotation Gson would look for a key named gnId and leave the field null.
	 */
	@SerializedName("gn_id")
	private String gnId;
	/** 团购价 */
	private String price;
	/** 是否售罄 */
	@SerializedName("soldout")
	private String soldOut;
	/**
	 * The nested goods object is parsed into a GrouponGoods instance, or left null if the key is
	 * absent.
	 */
	@SerializedName("goods")
	private GrouponGoods grouponGoods;

	public String getGid() {
		return gid;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public String getGnId() {
		return gnId;
	}

	public void setGnId(String gnId) {
		this.gnId = gnId;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getSoldOut() {
		return soldOut;
	}

	public void setSoldOut(String soldOut) {
		this.soldOut = soldOut;
	}

	public GrouponGoods getGrouponGoods() {
		return grouponGoods;
	}

	public void setGrouponGoods(GrouponGoods grouponGoods) {
		this.grouponGoods = grouponGoods;
	}
}
