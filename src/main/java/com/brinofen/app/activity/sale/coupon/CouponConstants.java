package com.brinofen.app.activity.sale.coupon;

/**
 * 优惠常量
 */
public class CouponConstants {

	/** bundle设置优惠券的页面类型*/
	public static final String KEY_BUNDLE_COUPON_PAGE_TYPE = "pageType";
	
	/** 在跳转到优惠券列表页面时存放优惠券信息*/
	public static final String KEY_INTENT_PUT_COUPON = "coupon";
}
