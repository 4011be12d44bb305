/*
 * Wraps the "data" list of ShopCouponListBase entries; the list is null if the key is absent.
 */
package com.brinofen.app.bean.koubei.shop;

import com.brinofen.app.bean.BaseBean;

import java.util.List;

public class ShopCouponBaseBean extends BaseBean {

	private static final long serialVersionUID = -9171111413735913248L;
	
	private List<ShopCouponListBase> data;

	public List<ShopCouponListBase> getData() {
		return data;
	}

	public void setData(List<ShopCouponListBase> data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "ShopCouponBaseBean [data=" + data + "]";
	}
	
	

}
