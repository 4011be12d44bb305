/*
 * Holds one goods record as Gson reads it from JSON. Each key maps to a String field, either
 * through @SerializedName for snake_case keys or by the field's own name. Plain getters and
 * setters expose the fields. Every value is kept as text, including counts, prices and times, so
 * any arithmetic or comparison needs the caller to parse it and handle null or malformed input.
 * Implementing Serializable lets a filled instance go through Java serialization as a whole.
 */
package com.brinofen.app.bean.sale.specialsession;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GrouponGoods implements Serializable {

	/**
	 * Keep this value fixed for Java serialization; if it changes, instances serialized earlier
	 * fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -3246862222359964616L;

	private String id;
	
	@SerializedName("shop_id")
	private String shopId;
	
	private String name;
	/**
	 * Price arrives as a string, so parse it before doing arithmetic or ordering; text comparison
	 * puts "10" before "9".
	 */
	private String price;
	private String cid;
	private String bid;
	
	@SerializedName("store_id")
	private String storeId;
	
	@SerializedName("gooduse_exp")
	private String gooduseExp;
	
	@SerializedName("costs_exp")
	private String costsExp;
	
	/**
	 * Counters like this are strings too. When the server sends a JSON number, Gson's String
	 * adapter reads its text, so 12 becomes "12".
	 */
	@SerializedName("view_sum")
	private String viewSum;
	
	@SerializedName("collect_sum")
	private String collectSum;

	@SerializedName("zol_sum")
	private String zolSum;
	
	private String photo;
	
	@SerializedName("wish_sum")
	private String wishSum;
	private String sort;
	
	@SerializedName("is_re")
	private String isRe;
	private String status;
	private String weight;
	
	@SerializedName("is_bonded")
	private String isBonded;
	private String des;
	
	/**
	 * Time stamps are stored exactly as the server sends them; no parsing or time zone handling
	 * happens here.
	 */
	@SerializedName("addtime")
	private String addTime;
	
	@SerializedName("updatetime")
	private String updateTime;
	
	@SerializedName("comment_sum")
	private String commentSum;
	
	@SerializedName("try_exp")
	private String tryExp;
	
	@SerializedName("safety_exp")
	private String safetyExp;
	
	private String code;
	
	@SerializedName("bar_code")
	private String barCode;
	
	@SerializedName("gooduse_avg")
	private String gooduseAvg;

	/**
	 * The accessors only read and write the field and never validate, trim or convert. A key that
	 * was missing from the JSON comes back as null.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getBid() {
		return bid;
	}

	public void setBid(String bid) {
		this.bid = bid;
	}

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public String getGooduseExp() {
		return gooduseExp;
	}

	public void setGooduseExp(String gooduseExp) {
		this.gooduseExp = gooduseExp;
	}

	public String getCostsExp() {
		return costsExp;
	}

	public void setCostsExp(String costsExp) {
		this.costsExp = costsExp;
	}

	public String getViewSum() {
		return viewSum;
	}

	public void setViewSum(String viewSum) {
		this.viewSum = viewSum;
	}

	public String getCollectSum() {
		return collectSum;
	}

	public void setCollectSum(String collectSum) {
		this.collectSum = collectSum;
	}

	public String getZolSum() {
		return zolSum;
	}

	public void setZolSum(String zolSum) {
		this.zolSum = zolSum;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getWishSum() {
		return wishSum;
	}

	public void setWishSum(String wishSum) {
		this.wishSum = wishSum;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getIsRe() {
		return isRe;
	}

	public void setIsRe(String isRe) {
		this.isRe = isRe;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getIsBonded() {
		return isBonded;
	}

	public void setIsBonded(String isBonded) {
		this.isBonded = isBonded;
	}

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public String getAddTime() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getCommentSum() {
		return commentSum;
	}

	public void setCommentSum(String commentSum) {
		this.commentSum = commentSum;
	}

	public String getTryExp() {
		return tryExp;
	}

	public void setTryExp(String tryExp) {
		this.tryExp = tryExp;
	}

	public String getSafetyExp() {
		return safetyExp;
	}

	public void setSafetyExp(String safetyExp) {
		this.safetyExp = safetyExp;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getBarCode() {
		return barCode;
	}

	public void setBarCode(String barCode) {
		this.barCode = barCode;
	}

	public String getGooduseAvg() {
		return gooduseAvg;
	}

	public void setGooduseAvg(String gooduseAvg) {
		this.gooduseAvg = gooduseAvg;
	}

	
}
