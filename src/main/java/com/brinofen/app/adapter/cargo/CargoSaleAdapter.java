/*
 * A two-per-row goods list whose context flags are both false.
 */
package com.brinofen.app.adapter.cargo;

public class CargoSaleAdapter extends BaseGoodsListAdapter {

	@Override
	public Boolean isShopClassify() {
		return false;
	}

	@Override
	public boolean isEnterFormShop() {
		return false;
	}

}
