/*
 * Adds no fields to UserAddress and only gives the default address its own type.
 */
package com.brinofen.app.bean.group.bargain;

import com.brinofen.app.bean.UserAddress;

/**
 * 结算页的默认收货地址
 */
public class BargainGroupSetAccountDataDefAddress extends UserAddress {

	private static final long serialVersionUID = 3137406903613901589L;
}
