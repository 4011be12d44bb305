/*
 * Default delivery address for the multi-store checkout; it adds nothing to UserAddress.
 */
package com.brinofen.app.bean.sale.shoppingcart;

import com.brinofen.app.bean.UserAddress;

/**
 * 默认收货地址
 */
public class ShoppingCartMultiToSetAccountDataDefAddress extends UserAddress {

	private static final long serialVersionUID = 8512838607279842581L;
}
