/*
 * Five string constants, "1" through "5", naming message kinds; the class has no state or methods.
 */
package com.brinofen.app.bean;

public class ProfileCenterMessage {

	/**代表的是值买，特卖、广告、专题、外链**/
	public static final String MESSAGE_BARGIN = "1";
	public static final String MESSAGE_SPECIAL = "2";
	public static final String MESSAGE_ADVERTORIAL = "3";
	public static final String MESSAGE_TOPIC = "4";
	public static final String MESSAGE_EXTERNAL_LINK = "5";

}
