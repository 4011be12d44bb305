/*
 * Extends BaseBean with the list of Consignees that Gson reads from the JSON key data. The element
 * type comes from the sale.confirmorder package.
 */
package com.brinofen.app.bean.address;

import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.sale.confirmorder.Consignees;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 获取所有的收货地址接口
 * 
 */
public class AllAddressData extends BaseBean {

	private static final long serialVersionUID = -8408897275794359388L;
	
	/** 返回数据 */
	@SerializedName("data")
	private List<Consignees> allAddressDatas;

	/**
	 * Returns the stored list itself; null if nothing filled it.
	 */
	public List<Consignees> getAllAddressDatas() {
		return allAddressDatas;
	}

	public void setAllAddressDatas(List<Consignees> allAddressDatas) {
		this.allAddressDatas = allAddressDatas;
	}
}
