/*
 * Gives OrderInfo.Fight.JoinUser a separate name with its own serialVersionUID and adds nothing
 * else.
 */
package com.brinofen.app.bean.display.love;

import com.brinofen.app.bean.cargo.order.OrderInfo;

/**
 * 喜欢的用户（id、logo、nickname）
 */
public class LoveInfo extends OrderInfo.Fight.JoinUser {

	private static final long serialVersionUID = 8150258480310301496L;
}
