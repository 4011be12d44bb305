/*
 * Holds an order number, a waybill number and a courier name as strings. The only constructor
 * takes all three, so every instance starts with them supplied, and the setters can still change
 * them later.
 */
package com.brinofen.app.bean;

import java.io.Serializable;

/**
 * 物流中的订单信息
 */
public class MyExpressOrderInfo implements Serializable {

	private static final long serialVersionUID = 3824977323043780942L;

	/** 订单号 */
	private String order_sn;
	/** 运单号 */
	private String invoice_no;
	/** 快递公司 */
	private String shipping_name;

	/**
	 * The arguments go in order: order number, then waybill, then courier. All three are String,
	 * so swapping two of them still compiles.
	 */
	public MyExpressOrderInfo(String order_sn, String invoice_no, String shipping_name) {
		this.order_sn = order_sn;
		this.invoice_no = invoice_no;
		this.shipping_name = shipping_name;
	}

	public String getOrder_sn() {
		return order_sn;
	}

	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}

	public String getInvoice_no() {
		return invoice_no;
	}

	public void setInvoice_no(String invoice_no) {
		this.invoice_no = invoice_no;
	}

	public String getShipping_name() {
		return shipping_name;
	}

	public void setShipping_name(String shipping_name) {
		this.shipping_name = shipping_name;
	}
}
