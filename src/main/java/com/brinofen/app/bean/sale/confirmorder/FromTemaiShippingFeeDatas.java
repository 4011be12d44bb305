/*
 * Adds nothing to BaseShippingFeeDatas beyond its own serialization ID.
 */
package com.brinofen.app.bean.sale.confirmorder;

/**
 * 获取运费 从特卖结算..具体数据
 */
public class FromTemaiShippingFeeDatas extends BaseShippingFeeDatas {

	private static final long serialVersionUID = -146775420584533064L;
}
