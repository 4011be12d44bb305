/*
 * Wraps one ShopAllGoodsDataInfo from "data" and sends size, clear and addAll on to it, so callers
 * can page through a shop's goods through the wrapper.
 */
package com.brinofen.app.bean.koubei.shop;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

/*店铺中所有商品列表*/
public class ShopAllGoodsListInfo extends BaseBean {
	private static final long serialVersionUID = 5828029665551156930L;

	@SerializedName(value = "data")
	private ShopAllGoodsDataInfo shopAllGoodsDataInfo;

	public ShopAllGoodsDataInfo getShopAllGoodsDataInfo() {
		return shopAllGoodsDataInfo;
	}

	public void setShopAllGoodsDataInfo(ShopAllGoodsDataInfo shopAllGoodsDataInfo) {
		this.shopAllGoodsDataInfo = shopAllGoodsDataInfo;
	}

	@Override
	public String toString() {
		return "ShopAllGoodsListInfo [shopAllGoodsDataInfo=" + shopAllGoodsDataInfo + "]";
	}

	/**
	 * Returns 0 when there is no data object, and the product count otherwise.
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
	 * When this instance has no data yet, it creates an empty ShopAllGoodsDataInfo and merges in
	 * only the products. The new object's store name, logo and the like stay null, and storeId
	 * stays 0. The donor keeps its data object, but its product list is left empty.
	 */
	public void addAll(ShopAllGoodsListInfo baseInfo) {
		if (baseInfo != null && baseInfo.getShopAllGoodsDataInfo()!=null) {
			if(shopAllGoodsDataInfo == null){
				shopAllGoodsDataInfo = new ShopAllGoodsDataInfo();
			}
			shopAllGoodsDataInfo.addAll(baseInfo.getShopAllGoodsDataInfo());
		}
	}

}
