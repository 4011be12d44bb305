/*
 * Store in buy-now settlement, reusing ShoppingCartToSetAccountDataStore unchanged, which is the
 * same base that cart stores use.
 */
package com.brinofen.app.bean.sale.immediately;

import com.brinofen.app.bean.sale.shoppingcart.ShoppingCartToSetAccountDataStore;

/**
 * 店铺
 */
public class ImmediatelyBuyDataStore extends ShoppingCartToSetAccountDataStore {

	private static final long serialVersionUID = 4947319687057165079L;
}
