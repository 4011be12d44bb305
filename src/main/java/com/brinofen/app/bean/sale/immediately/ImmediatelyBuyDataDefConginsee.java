/*
 * Default delivery address for buy-now, identical to UserAddress with no added fields.
 */
package com.brinofen.app.bean.sale.immediately;

import com.brinofen.app.bean.UserAddress;

/**
 * 默认收货地址
 */
public class ImmediatelyBuyDataDefConginsee extends UserAddress {

	private static final long serialVersionUID = 8571513095456628264L;
}
