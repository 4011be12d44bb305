/*
 * Uses the same "data" shape as ShopAllGoodsListInfo, with a ShopAllGoodsDataInfo inside, and
 * forwards size and clear to it. Its addAll takes a ShopAllGoodsListInfo page as the donor.
 */
package com.brinofen.app.bean.koubei.shop;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

/**店铺新品列表*/
public class ShopNewArrialInfo extends BaseBean{
	private static final long serialVersionUID = -995951420754703877L;
	
	@SerializedName(value = "data")
	private ShopAllGoodsDataInfo shopAllGoodsDataInfo;

	public ShopAllGoodsDataInfo getShopAllGoodsDataInfo() {
		return shopAllGoodsDataInfo;
	}

	public void setShopAllGoodsDataInfo(ShopAllGoodsDataInfo shopAllGoodsDataInfo) {
		this.shopAllGoodsDataInfo = shopAllGoodsDataInfo;
	}
	
	/**
	 * Returns 0 when "data" was never set.
	 */
	public int size() {
		if (shopAllGoodsDataInfo != null) {
			return shopAllGoodsDataInfo.size();
		}
		return 0;
	}

	public void clear() {
		if (shopAllGoodsDataInfo != null) {
			shopAllGoodsDataInfo.clear();
		}
	}

	/**
	 * Takes a ShopAllGoodsListInfo, not this type, as the source. It creates an empty data object
	 * if needed and merges only the products. The source's product list is emptied afterwards.
	 */
	public void addAll(ShopAllGoodsListInfo baseInfo) {
		if (baseInfo != null && baseInfo.getShopAllGoodsDataInfo()!=null) {
			if(shopAllGoodsDataInfo == null){
				shopAllGoodsDataInfo = new ShopAllGoodsDataInfo();
			}
			shopAllGoodsDataInfo.addAll(baseInfo.getShopAllGoodsDataInfo());
		}
	}

	@Override
	public String toString() {
		return "ShopNewArrialInfo [shopAllGoodsDataInfo=" + shopAllGoodsDataInfo + "]";
	}

}
