package com.brinofen.app.manager.sale.gooddetail;

/**
 * <Li>description	:产品详情 管理者
 *
 */
public class GoodDetailManager {
	/**
	 * 普通商品详情url
	 */
	public static final String GOOD_DETAIL_URL = "/reputationdetail2/appdetail?id=%s";
	
	/**
	 * 团购商品详情url
	 */
	public static final String GROUPON_GOOD_DETAIL_URL = "/reputationdetail2/fight?id=%s";
}
