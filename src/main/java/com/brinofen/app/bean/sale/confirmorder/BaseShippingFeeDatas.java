/*
 * Holds the shipping fees read from the shipping_fee JSON array. The three *ShippingFeeDatas
 * subclasses reuse it unchanged.
 */
package com.brinofen.app.bean.sale.confirmorder;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 获取店铺运费 基础
 */
public class BaseShippingFeeDatas implements Serializable {
	
	private static final long serialVersionUID = 9088104568219098977L;
	
	/**
	 * The elements are boxed Doubles, so a JSON null entry becomes a null element.
	 */
	@SerializedName("shipping_fee")
	private List<Double> shippingFees; // 运费

	public List<Double> getShippingFees() {
		return shippingFees;
	}

	public void setShippingFees(List<Double> shippingFees) {
		this.shippingFees = shippingFees;
	}
}
