/*
 * Inherits the fee list from BaseShippingFeeDatas and adds only a serialization ID.
 */
package com.brinofen.app.bean.sale.confirmorder;

/**
 * 获取店铺运费 从快速购买..具体数据
 */
public class FromQuckBuyShippingFeeDatas extends BaseShippingFeeDatas {

	private static final long serialVersionUID = -1227725816486161183L;
}
