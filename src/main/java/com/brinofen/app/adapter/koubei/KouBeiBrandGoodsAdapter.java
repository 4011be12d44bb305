/*
 * Goods list adapter that reports neither a shop classification nor entry from a shop.
 */
package com.brinofen.app.adapter.koubei;

import com.brinofen.app.adapter.cargo.BaseGoodsListAdapter;

public class KouBeiBrandGoodsAdapter extends BaseGoodsListAdapter {


	@Override
	public Boolean isShopClassify() {
		return false;
	}

	@Override
	public boolean isEnterFormShop() {
		return false;
	}

}
