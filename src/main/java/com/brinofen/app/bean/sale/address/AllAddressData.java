/*
 * A single address entry, identical to UserAddress with no added fields.
 */
package com.brinofen.app.bean.sale.address;

import com.brinofen.app.bean.UserAddress;

/**
 * 收货地址
 */
public class AllAddressData extends UserAddress {

	private static final long serialVersionUID = 8833381992624140247L;
}
