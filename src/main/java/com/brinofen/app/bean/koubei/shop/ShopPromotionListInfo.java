/*
 * Wraps the "data" object, which holds the promotion "list". Reaching the entries takes two calls:
 * getSaleDataInfo().getList().
 */
package com.brinofen.app.bean.koubei.shop;

import com.brinofen.app.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

/**店铺促销列表*/
public class ShopPromotionListInfo extends BaseBean {
	private static final long serialVersionUID = -958499508851796778L;

	/**
	 * Either step of the chain can be null, so callers check both.
	 */
	@SerializedName(value = "data")
	private ShopPromotionDataInfo saleDataInfo;

	public ShopPromotionDataInfo getSaleDataInfo() {
		return saleDataInfo;
	}

	public void setSaleDataInfo(ShopPromotionDataInfo saleDataInfo) {
		this.saleDataInfo = saleDataInfo;
	}
}
