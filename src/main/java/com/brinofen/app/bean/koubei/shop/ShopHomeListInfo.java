/*
 * Wraps the "data" array as a list of ShopHomeGoodsItem, with accessors only and no paging
 * helpers.
 */
package com.brinofen.app.bean.koubei.shop;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShopHomeListInfo extends BaseBean {
	/**
	 * Matches ShopAllGoodsListInfo's UID; the check pairs it with the class name, so there is no
	 * clash.
	 */
	private static final long serialVersionUID = 5828029665551156930L;

	@SerializedName(value = "data")
	private List<ShopHomeGoodsItem> goodsInfos;

	public List<ShopHomeGoodsItem> getGoodsInfos() {
		return goodsInfos;
	}

	public void setGoodsInfos(List<ShopHomeGoodsItem> goodsInfos) {
		this.goodsInfos = goodsInfos;
	}

}
