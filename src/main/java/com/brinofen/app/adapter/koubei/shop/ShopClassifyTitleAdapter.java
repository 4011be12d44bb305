/*
 * Goods-list adapter for category results: isEnterFormShop returns false and isShopClassify
 * returns true.
 */
package com.brinofen.app.adapter.koubei.shop;

import com.brinofen.app.adapter.cargo.BaseGoodsListAdapter;

/**
 * 分类，列表适配器
 * 
 */
public class ShopClassifyTitleAdapter extends BaseGoodsListAdapter {

	@Override
	public boolean isEnterFormShop() {
		return false;
	}

	@Override
	public Boolean isShopClassify() {
		return true;
	}
}
