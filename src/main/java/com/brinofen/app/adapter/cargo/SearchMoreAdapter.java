/*
 * Search-results goods list that answers false to both the shop-classification and the
 * entered-from-shop queries.
 */
package com.brinofen.app.adapter.cargo;

/**
 * 
 * @description 更多搜索结果列表适配器
 */
public class SearchMoreAdapter extends BaseGoodsListAdapter {
	@Override
	public Boolean isShopClassify() {
		return false;
	}

	@Override
	public boolean isEnterFormShop() {
		return false;
	}

}
