/*
 * Default consignee address for the cart checkout; it adds nothing to UserAddress.
 */
package com.brinofen.app.bean.sale.shoppingcart;

import com.brinofen.app.bean.UserAddress;

/**
 * 默认收货地址
 */
public class ShoppingCartToSetAccountDataDefConginsee extends UserAddress {

	private static final long serialVersionUID = 2949722676521216456L;
}
