package com.brinofen.app.activity.profile;

/**
 * 修改用户资料返回码
 */
public class UserDataAskCode {
	/**
	 * 0xFA is 250 in decimal.
	 */
	public static final int USER_AVATAR = 0xFA;
}
