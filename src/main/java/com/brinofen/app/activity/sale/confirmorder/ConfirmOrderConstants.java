/*
 * Collects the intent extra keys, request codes and fixed request values used by the
 * order-confirmation screens. The group, QuckBuy and Temai screens read their ids from intents
 * under these keys in prepareData. The cart, group and Temai screens send ORDER_PLATFORM and a pay
 * id as strings when settling.
 */
package com.brinofen.app.activity.sale.confirmorder;

public interface ConfirmOrderConstants
{
	public static final String	KEY_INTENT_PUT_CART_IDS								= "cartIds";
	public static final String	KEY_INTENT_PUT_CONSIGNEES							= "consignees";
	public static final String	KEY_INTENT_PUT_HAS_ADDRESS							= "hasAddress";
	public static final String	KEY_INTENT_PUT_GOODS_NUM							= "goodsNum";
	/**
	 * Request code, with RESULT_CODE_FOR_ADDRESS below as its result code, for the address
	 * exchange; unlike the other values these two are not final.
	 */
	public static 		int		REQUEST_CODE_FOR_ADDRESS							= 0xb1;
	public static 		int		RESULT_CODE_FOR_ADDRESS								= 0xb2;

	public static final String	KEY_INTENT_PUT_PRODUCT_ID							= "productId";																				//产品id
	public static final String	KEY_INTENT_PUT_GROUPON_ID							= "grouponId";																				//团购活动id
	public static final String	KEY_INTENT_PUT_GOODS					  	  		 	= "goods";																					 	//商品
	public static final String													KEY_INTENT_PUT_FROM_TEMAI_IMMEDIATELY_BUY	= "temaiImmediatelyBuy";
	public static final String	KEY_INTENT_PUT_BARGAIN_ID							= "bargainId";
	public static final String	KEY_INTENT_PUT_GROUP_ID								= "groupId";																		 			//组id
	public static final String	KEY_INTENT_PUT_GOOD_ID								= "goodId";																					//商品id
	public static final String	KEY_INTENT_PUT_CIRCLEID								= "circleId";
	public static final String	KEY_INTENT_PUT_FROM_CONFORM_ORDER					= "fromConfromOrder";																		// 从结算页面传来
	public static final String	KEY_INTENT_PUT_FROM_SHOPPING_CART					= "fromShoppingCart";
	
	
	
	public static final int		PAY_ID_ALIPAY										= 1;																						// 支付宝支付
	public static final int		PAY_ID_WCHAT										= 2;																						// 微信支付
	/**
	 * The cart, group and Temai settle requests send this as String.valueOf(ORDER_PLATFORM), which
	 * is "1".
	 */
	public static final int																ORDER_PLATFORM										= 1;
}
