/*
 * Address list response whose data is a list of UserAddress entries; the list stays null until it
 * is set or deserialized.
 */
package com.brinofen.app.bean.sale.address;

import com.brinofen.app.bean.BaseJsonBean;
import com.brinofen.app.bean.UserAddress;

import java.util.List;

/**
 * 收货地址列表接口
 */
public class AllAddress extends BaseJsonBean {

	private static final long serialVersionUID = 2852325312086881326L;

	private List<UserAddress> data;

	public List<UserAddress> getData() {
		return data;
	}

	public void setData(List<UserAddress> data) {
		this.data = data;
	}
}
