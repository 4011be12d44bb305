/*
 * Serializable holder for a list of shipping-fee amounts; the list is stored and returned by
 * reference, not copied.
 */
package com.brinofen.app.bean;

import java.io.Serializable;
import java.util.List;

public class MultiShippingFeeData implements Serializable{
	
	private static final long serialVersionUID = -4105385245613090958L;
	
	/**代表所有的运费 即订单的，免税的，保税运费**/
	private List<Double> shipping_fee;

	public List<Double> getShipping_fee() {
		return shipping_fee;
	}

	public void setShipping_fee(List<Double> shipping_fee) {
		this.shipping_fee = shipping_fee;
	}
	
	

}
