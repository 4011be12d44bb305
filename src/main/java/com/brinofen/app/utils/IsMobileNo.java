/*
 * Checks strings against a mobile-number pattern and an email pattern after trimming them. Null
 * fails both checks.
 */
package com.brinofen.app.utils;

import java.util.regex.Pattern;

/**
 * 手机号与邮箱校验
 */
public class IsMobileNo {

	/**
	 * Matches eleven digits: a 1, then a digit from 3 to 9, then nine more digits.
	 */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	public static boolean isMobileNO(String mobile) {
		return mobile != null && MOBILE.matcher(mobile.trim()).matches();
	}

	public static boolean isEmail(String email) {
		return email != null && EMAIL.matcher(email.trim()).matches();
	}
}
