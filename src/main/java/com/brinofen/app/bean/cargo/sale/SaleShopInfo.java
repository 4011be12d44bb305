/*
 * Represents one store in the sale cart with its goods list and a store-level selected flag.
 * checkAll pushes one flag down to the store and all its goods, while updateCheckAll derives the
 * store flag back from the goods after a single goods changes. getRelativePrice sums the selected
 * goods for display.
 */
package com.brinofen.app.bean.cargo.sale;

import com.brinofen.app.bean.cargo.goods.GoodsInfo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 多返 - 店铺 Info
 */
public class SaleShopInfo implements Serializable {

	private static final long serialVersionUID = 162727858474103943L;
	
	@SerializedName("store_name")
	private String storeName;
	
	@SerializedName("store_id")
	private String storeId;
	private String logo;
	private String wangwang;
	
	@SerializedName("temai_goods")
	private List<GoodsInfo> goodsInfos;

	// 是否选中
	private boolean isSelected;

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}
	
	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public String getWangwang() {
		return wangwang;
	}

	public void setWangwang(String wangwang) {
		this.wangwang = wangwang;
	}

	public List<GoodsInfo> getGoodsInfos() {
		return goodsInfos;
	}

	public void setGoodsInfos(List<GoodsInfo> goodsInfos) {
		this.goodsInfos = goodsInfos;
	}
	
	public int size() {
		return goodsInfos != null ? goodsInfos.size() : 0;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
	
	/**
	 * 检查代购商品是否全部选中
	 */
	public void updateCheckAll(){
		// 检查是否全部选中
		if( goodsInfos != null){
			// Null goods are skipped, so an empty list, or one holding only nulls, marks the store
			// selected; a null list leaves the flag unchanged.
			boolean isChecked = true;
			for(GoodsInfo goodsInfo : goodsInfos){
				if( goodsInfo != null && !goodsInfo.isSelected() ){
					isChecked = false;
					break;
				}
			}
			setSelected(isChecked);
		}
	}
	
	/**
	 * 全选/全部不选
	 */
	public void checkAll(boolean flag){
		setSelected(flag);
		if( goodsInfos != null){
			for(GoodsInfo goodsInfo : goodsInfos){
				if(goodsInfo != null){
					goodsInfo.setSelected(flag);
				}
			}
		}
	}
	
	/**
	 * 计算选中的优惠价与 原价 相对
	 */
	public float[] getRelativePrice(){
		// Index 0 sums default number times price and index 1 default number times sale price,
		// over selected goods only: 2 at 10.5 and 2 at 8 give {21, 16}. Float.parseFloat throws on
		// a null or non-numeric price string.
		float[] prices = new float[]{ 0, 0};
		
		if( goodsInfos != null){
			for(GoodsInfo goodsInfo : goodsInfos){
				if(goodsInfo != null && goodsInfo.isSelected() ){
					prices[0] += goodsInfo.getDefaultNum() * Float.parseFloat(goodsInfo.getPrice());
					prices[1] += goodsInfo.getDefaultNum() * Float.parseFloat(goodsInfo.getSalePrice());
				}
			}
		}
		
		return prices;
	}
}
