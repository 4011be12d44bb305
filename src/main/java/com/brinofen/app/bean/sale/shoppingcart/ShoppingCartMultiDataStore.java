/*
 * Store entry of a multi-store checkout; it declares no fields of its own and takes all its state
 * from BargainGroupSetAccountData.
 */
package com.brinofen.app.bean.sale.shoppingcart;

import com.brinofen.app.bean.group.bargain.BargainGroupSetAccountData;

/**
 * 结算的店铺（store_id、store_name、logo、wangwang、normal_free、bonded_free）
 */
public class ShoppingCartMultiDataStore extends BargainGroupSetAccountData {

	private static final long serialVersionUID = 7138637489563029827L;
}
