/*
 * Models a response whose "data" array Gson turns into a list of BestShopListInfo shop records,
 * one element per shop.
 */
package com.brinofen.app.bean.koubei.find;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BestShopInfo extends BaseBean {
	private static final long serialVersionUID = 25928338160930931L;

	/**
	 * The field is left null when the response has no "data" key.
	 */
	@SerializedName(value = "data")
	private List<BestShopListInfo> shopList;

	public List<BestShopListInfo> getShopList() {
		return shopList;
	}

	public void setShopList(List<BestShopListInfo> shopList) {
		this.shopList = shopList;
	}

	@Override
	public String toString() {
		return "BestShopInfo [shopList=" + shopList + "]";
	}

}
