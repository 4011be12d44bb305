/*
 * Goods-list adapter for shop goods search, returning false from both isEnterFormShop and
 * isShopClassify.
 */
package com.brinofen.app.adapter.koubei.shop;

import com.brinofen.app.adapter.cargo.BaseGoodsListAdapter;

/**
 * 
 * 店铺  商品搜索，列表适配器
 *
 */
public class ShopSearchGoodAdapter extends BaseGoodsListAdapter{

	@Override
	public boolean isEnterFormShop() {
		return false;
	}

	@Override
	public Boolean isShopClassify() {
		return false;
	}
	
}
