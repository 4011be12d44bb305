/*
 * Thin wrapper that delegates to Apache Commons Lang 3's unescapeJava.
 */
package com.brinofen.app.help;

/**
 * 反转义Java字符串（\\uXXXX、\\n、\\"等）
 */
public class StringEscapeUtils {

	public static String unescapeJava(String str) {
		return org.apache.commons.lang3.StringEscapeUtils.unescapeJava(str);
	}
}
