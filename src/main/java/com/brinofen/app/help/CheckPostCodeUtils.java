/*
 * Post code check: surrounding whitespace is trimmed, then exactly six ASCII digits must remain;
 * null gives false.
 */
package com.brinofen.app.help;

import java.util.regex.Pattern;

/**
 * 邮政编码校验
 */
public class CheckPostCodeUtils {

	private static final Pattern POST_CODE = Pattern.compile("^[0-9]\\d{5}$");

	/**
	 * 是否为6位数字的邮政编码
	 */
	public static boolean isPostCode(String code) {
		return code != null && POST_CODE.matcher(code.trim()).matches();
	}
}
