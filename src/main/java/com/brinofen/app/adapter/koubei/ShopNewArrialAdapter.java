/*
 * Goods list adapter that reports no shop classification but reports being entered from a shop.
 */
package com.brinofen.app.adapter.koubei;

import com.brinofen.app.adapter.cargo.BaseGoodsListAdapter;

public class ShopNewArrialAdapter extends BaseGoodsListAdapter {

    @Override
    public Boolean isShopClassify() {
        return false;
    }

    @Override
    public boolean isEnterFormShop() {
        return true;
    }
}
