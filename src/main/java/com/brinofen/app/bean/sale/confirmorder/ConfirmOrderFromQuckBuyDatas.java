/*
 * Adds nothing to BaseConfirmOrderDatas apart from its own serialization ID.
 */
package com.brinofen.app.bean.sale.confirmorder;

/**
 * 确认订单 单个商品快速购买..具体数据
 */
public class ConfirmOrderFromQuckBuyDatas extends BaseConfirmOrderDatas {
	
	private static final long serialVersionUID = -3894902229896508353L;
}
