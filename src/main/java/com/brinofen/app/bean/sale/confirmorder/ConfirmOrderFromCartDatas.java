package com.brinofen.app.bean.sale.confirmorder;

/**
 * 购物车确认订单数据
 */
public class ConfirmOrderFromCartDatas extends BaseConfirmOrderDatas {

	private static final long serialVersionUID = 5130669330763408278L;
}
