/*
 * Holds the quantity event codes that the cart screen compares against, and the intent extra keys
 * it uses.
 */
package com.brinofen.app.activity.sale.shoppingcart;

/**
 * 购物车参数
 */
public class ShoppingCartConstants {

	public static final int GOOD_NUM_OPERATE_EVENT_SUBTRACT = 0;
	public static final int GOOD_NUM_OPERATE_EVENT_ADD = 1;
	
	public static String IS_FROM_SHOPPING_CART = "isFromShoppingCart";
	public static String KEY_INTENT_PUT_SETTLE_ACCOUNT_CARTIDS = "setAccountCartIds";
}
