/*
 * Serializable holder for buy-now checkout data: the delivery address with a has_address value,
 * the shipping fee, the store, the coupon list and the cart lines. Beyond plain accessors it has
 * no logic. The carts field is declared after the accessors but is an ordinary member like the
 * rest.
 */
package com.brinofen.app.bean.sale.immediately;

import com.brinofen.app.bean.CouponData;
import com.brinofen.app.bean.UserAddress;

import java.io.Serializable;
import java.util.List;

public class ImmediatelyBuyData implements Serializable{
	private static final long serialVersionUID = -5539814162905685085L;
	private UserAddress userAddress;
	/**
	 * has_address and shipping_fee are Strings, so callers parse them before using them as a flag
	 * or an amount.
	 */
	private String has_address;
	private String shipping_fee;
	private ImmediatelyBuyDataStore store;
	private List<CouponData> coupon;
	public List<CouponData> getCoupon() {
		return coupon;
	}
	public void setCoupon(List<CouponData> coupon) {
		this.coupon = coupon;
	}
	public UserAddress getUserAddress() {
		return userAddress;
	}
	public void setUserAddress(UserAddress userAddress) {
		this.userAddress = userAddress;
	}
	public String getHas_address() {
		return has_address;
	}
	public void setHas_address(String has_address) {
		this.has_address = has_address;
	}
	public String getShipping_fee() {
		return shipping_fee;
	}
	public void setShipping_fee(String shipping_fee) {
		this.shipping_fee = shipping_fee;
	}
	public ImmediatelyBuyDataStore getStore() {
		return store;
	}
	public void setStore(ImmediatelyBuyDataStore store) {
		this.store = store;
	}
	public List<ImmediatelyBuyDataCart> getCarts() {
		return carts;
	}
	public void setCarts(List<ImmediatelyBuyDataCart> carts) {
		this.carts = carts;
	}
	private List<ImmediatelyBuyDataCart> carts;

}
