/*
 * Inherits every field from BaseConfirmOrderDatas and adds only a serialization ID.
 */
package com.brinofen.app.bean.sale.confirmorder;

/**
 * 确认订单 从团购列表底部点击去结算进确认订单..具体数据
 */
public class ConfirmOrderFromTemaiDatas extends BaseConfirmOrderDatas {
	
	private static final long serialVersionUID = 5755335203477930507L;
}
