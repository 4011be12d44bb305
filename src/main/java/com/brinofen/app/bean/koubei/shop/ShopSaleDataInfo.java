/*
 * Holds one store's profile and the page of goods it sells, mapped from JSON by Gson through the
 * SerializedName keys. The goods list is the only part with behavior: size, clear and addAll let a
 * caller keep one instance and append each newly loaded page into it. The other fields are plain
 * values set by the parser or the setters.
 */
package com.brinofen.app.bean.koubei.shop;

import com.brinofen.app.bean.cargo.goods.GoodsInfo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopSaleDataInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String des;
	private String logo;
	@SerializedName("bg_img")
	private String storeBgImage;
	

	/**
	 * Declared as int, so the JSON "store_id" value must be numeric; a missing key leaves 0.
	 */
	@SerializedName("store_id")
	private int storeId;
	
	@SerializedName("member_id")
	private String memeberId;
	
	@SerializedName("store_name")
	private String storeName;
	
	/**
	 * Stays null when the "product" key is absent, which is why size, clear and addAll each check
	 * for null first.
	 */
	@SerializedName("product")
	private List<GoodsInfo> goodsInfos;
	
	/** 限量发售商品数量 */
	@SerializedName("special_product_num")
	private int specialProductNum;
	
	/** 商家在售商品数量 */
	@SerializedName("product_num")
	private int produceNum;
	
	@SerializedName("is_follow")
	private String isFollow;
	
	public String getIsFollow() {
		return isFollow;
	}
	public void setIsFollow(String isFollow) {
		this.isFollow = isFollow;
	}
	public String getDes() {
		return des;
	}
	public void setDes(String des) {
		this.des = des;
	}
	public String getLogo() {
		return logo;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public int getStoreId() {
		return storeId;
	}
	public void setStoreId(int storeId) {
		this.storeId = storeId;
	}
	public String getStoreName() {
		return storeName;
	}
	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}
	public List<GoodsInfo> getGoodsInfos() {
		return goodsInfos;
	}
	public void setGoodsInfos(List<GoodsInfo> goodsInfos) {
		this.goodsInfos = goodsInfos;
	}
	
	public String getStoreBgImage() {
		return storeBgImage;
	}
	public void setStoreBgImage(String storeBgImage) {
		this.storeBgImage = storeBgImage;
	}
	
	public int getSpecialProductNum() {
		return specialProductNum;
	}
	public void setSpecialProductNum(int specialProductNum) {
		this.specialProductNum = specialProductNum;
	}
	public int getProduceNum() {
		return produceNum;
	}
	public void setProduceNum(int produceNum) {
		this.produceNum = produceNum;
	}
	
	public String getMemeberId() {
		return memeberId;
	}
	public void setMemeberId(String memeberId) {
		this.memeberId = memeberId;
	}
	@Override
	public String toString() {
		return "ShopSaleDataInfo [des=" + des + ", logo=" + logo
				+ ", storeBgImage=" + storeBgImage + ", storeId=" + storeId
				+ ", memeberId=" + memeberId + ", storeName=" + storeName
				+ ", goodsInfos=" + goodsInfos + ", specialProductNum="
				+ specialProductNum + ", produceNum=" + produceNum
				+ ", isFollow=" + isFollow + "]";
	}
	
	/**
	 * Returns the number of goods held, or 0 when the list was never set, so callers need no null
	 * check of their own.
	 */
	public int size() {
		if(goodsInfos != null){
			return goodsInfos.size();
		}else{
			return 0;
		}
	}
	
	/**
	 * Empties the current list in place rather than dropping it; a null list is left null.
	 */
	public void clear(){
		if(goodsInfos != null){
			goodsInfos.clear();
		}
	}
	
	/**
	 * Appends another entity's goods to this one and then empties the source's list; the copy must
	 * come first, since clearing first would copy nothing. Example: this holds 3 goods and entity
	 * holds 2, giving 5 here and 0 in entity. Only goods move; the store name, ids, counts and
	 * images of entity are not copied, and a null entity or a null list is ignored.
	 */
	public void addAll(ShopSaleDataInfo entity){
		if(null != entity && null != entity.getGoodsInfos()){
			if(goodsInfos == null){
				// Created lazily so that an instance whose first page had no "product" key can
				// still receive goods.
				goodsInfos = new ArrayList<GoodsInfo>();
			}
			
			goodsInfos.addAll(entity.getGoodsInfos());
			entity.clear();
		}
	}
	
	
}
