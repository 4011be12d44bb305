/*
 * Adds no fields to BaseConfirmOrderSingleMerchantDatas, only its own serialization ID.
 */
package com.brinofen.app.bean.sale.confirmorder;

/**
 * 确认订单 从团购购买..具体数据
 */
public class ConformOrderFromGroupDatas extends BaseConfirmOrderSingleMerchantDatas {

	private static final long serialVersionUID = 319436869654178535L;
}
