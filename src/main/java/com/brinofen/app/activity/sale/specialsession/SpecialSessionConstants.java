/*
 * Holds shared constants for the special-session screens: integer codes that tell add-to-cart, buy
 * and item-click events apart, the Intent extra keys that pass session, good, group-buy, circle
 * and immediate-buy values, and the request code used when starting login.
 */
package com.brinofen.app.activity.sale.specialsession;

public class SpecialSessionConstants {

	/**
	 * 加入购物车事件
	 */
	public static final int SPECIAL_SESSION_ADD_TO_CART_EVENT = 0;
	
	/**
	 * 购买商品事件
	 */
	public static final int SPECIAL_SESSION_BUY_EVENT = 1;
	
	/**
	 * 商品条目事件
	 */
	public static final int SPECIAL_SESSION_GOOD_ITEM_EVENT = 2;
	
	/**
	 * 专题id
	 */
	public static final String SPECIAL_SESSION_ID = "specialSessionId";
	
	/**
	 * 商品id传参key
	 */
	public static final String KEY_INTENT_PUT_GOOD_ID = "goodId";
	
	/**
	 * 团购id传参key
	 */
	public static final String KEY_INTENT_PUT_GROUPON_ID = "grouponId";
	
	/**
	 * 圈子id传参key
	 */
	public static final String KEY_INTENT_PUT_CIRCLE_ID = "circle_id";
	
	/**
	 * 立即购买参数key
	 */
	public static final String KEY_INTENT_PUT_IMMEDIATELY_BUY = "immediateBuy";
	
	/**
	 * 请求跳转至登录页面code
	 */
	public static final int REQUEST_CODE_FOR_LOGIN = 111;
}
