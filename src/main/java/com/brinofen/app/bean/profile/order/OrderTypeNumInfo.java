/*
 * Order counts per state, each an int under a snake_case key equal to its field name.
 */
package com.brinofen.app.bean.profile.order;

import java.io.Serializable;

/**
 * 各状态的订单数
 */
public class OrderTypeNumInfo implements Serializable {

	private static final long serialVersionUID = 1526666594117771771L;

	/** 待付款 */
	private int wait_pay;
	/** 待发货 */
	private int wait_send;
	/** 待收货 */
	private int wait_receive;
	/** 待评价 */
	private int wait_appraise;
	/** 拼团中 */
	private int fighting_order;

	/**
	 * A missing key leaves its count at 0, the int default. There is no total field; a caller
	 * needing one must add the five counts.
	 */
	public int getWait_pay() {
		return wait_pay;
	}

	public void setWait_pay(int wait_pay) {
		this.wait_pay = wait_pay;
	}

	public int getWait_send() {
		return wait_send;
	}

	public void setWait_send(int wait_send) {
		this.wait_send = wait_send;
	}

	public int getWait_receive() {
		return wait_receive;
	}

	public void setWait_receive(int wait_receive) {
		this.wait_receive = wait_receive;
	}

	public int getWait_appraise() {
		return wait_appraise;
	}

	public void setWait_appraise(int wait_appraise) {
		this.wait_appraise = wait_appraise;
	}

	public int getFighting_order() {
		return fighting_order;
	}

	public void setFighting_order(int fighting_order) {
		this.fighting_order = fighting_order;
	}
}
