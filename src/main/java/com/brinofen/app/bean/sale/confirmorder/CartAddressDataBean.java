/*
 * Holds the total shipping fee and the total paid as strings. They are kept as text, with no
 * numeric conversion.
 */
package com.brinofen.app.bean.sale.confirmorder;

import java.io.Serializable;

/*
 * 
 * 结算
 * 
 * ***/
public class CartAddressDataBean  implements Serializable {

	/**
	 * Fixed serialization ID, so the serialized form stays compatible.
	 */
	private static final long serialVersionUID = -546228411238068565L;
	/**
	 * 总运费
	 * **/
	private String total_shipping_fee;

	public String getTotal_shipping_fee() {
		return total_shipping_fee;
	}
	public void setTotal_shipping_fee(String total_shipping_fee) {
		this.total_shipping_fee = total_shipping_fee;
	}
	/**
	 * 总支出
	 * **/
	private String pay_total;
	
	public String getPay_total() {
		return pay_total;
	}
	public void setPay_total(String pay_total) {
		this.pay_total = pay_total;
	}
	
	

}
