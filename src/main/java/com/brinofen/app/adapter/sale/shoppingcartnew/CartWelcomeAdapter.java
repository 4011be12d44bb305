/*
 * Reuses the base goods-list adapter for the cart welcome page, answering false to both
 * isShopClassify and isEnterFormShop.
 */
package com.brinofen.app.adapter.sale.shoppingcartnew;

import com.brinofen.app.adapter.cargo.BaseGoodsListAdapter;

/**
 * 购物车欢迎页面的商品列表adapter
 */
public class CartWelcomeAdapter extends BaseGoodsListAdapter {

    @Override
    public Boolean isShopClassify() {
        return false;
    }

    @Override
    public boolean isEnterFormShop() {
        return false;
    }
}
