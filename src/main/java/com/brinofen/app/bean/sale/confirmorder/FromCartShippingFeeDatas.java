/*
 * Adds nothing to BaseShippingFeeDatas except a serialization ID.
 */
package com.brinofen.app.bean.sale.confirmorder;

/**
 * 获取店铺运费 从购物车结算..具体数据
 */
public class FromCartShippingFeeDatas extends BaseShippingFeeDatas {

	private static final long serialVersionUID = 8768449908060708919L;
}
