/*
 * Checks strings for blankness and strips a fixed set of ASCII and full-width punctuation plus
 * control whitespace.
 */
package com.brinofen.app.help;

import java.util.regex.Pattern;

/**
 * 字符串判空与特殊字符过滤
 */
public class StringUtils {

	private static final Pattern SPECIAL_CHARS = Pattern.compile(
			"[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?！@#￥%…&*（）—+|{}【】‘；：”“’。，、？\\r\\n\\t]");

	/**
	 * null、空串或只有空白时为true
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	/**
	 * 去掉特殊字符与换行
	 */
	public static String StringFilter(String str) {
		if (str == null) {
			return "";
		}
		// Matches are removed and then the ends are trimmed; inner spaces stay, so "Hi, you!"
		// becomes "Hi you".
		return SPECIAL_CHARS.matcher(str).replaceAll("").trim();
	}
}
