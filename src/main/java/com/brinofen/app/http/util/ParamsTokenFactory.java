/*
 * Signs request parameters: builderRequestParams sorts the map by key, joins it as key=value pairs
 * with '&' and appends ServerConfig.SECRETKEY, and getTokenString hashes that string with MD5 into
 * 32 lowercase hex characters. BaseHttpParams and HttpRequestParams pass encode=false, so their
 * keys and values are hashed as they are.
 */
package com.brinofen.app.http.util;

import android.annotation.SuppressLint;

import com.brinofen.app.manager.ServerConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

public class ParamsTokenFactory {
	
	/**
	 * Uppercase digits; toHexString lowercases the result afterwards.
	 */
	private static final char HEX_DIGITS[] = { '0', '1', '2', '3', '4', '5',
			'6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

	/**
	 * 
	 * @Title: builderRequestParams
	 * @description: 拼接用于md5的参数字符串
	 * @param requestmap
	 * @param encode
	 *            是否使用URLEncoder将参数的key和value分别编码，然后以 key=value&key=value...格式拼接参数
	 * @return String key=value&key=value...后接密钥，参数为空时返回null
	 */
	public static String builderRequestParams(Map<String, String> requestmap,
			boolean encode) throws UnsupportedEncodingException {
		if (requestmap == null || requestmap.size() == 0) {
			return null;
		}
		int j = 0;
		// TreeMap orders keys by String natural order, so the token does not depend on the
		// caller's map iteration order.
		Map<String, String> map = new TreeMap<String, String>(); // 根据key排序
		for (Map.Entry<String, String> entry : requestmap.entrySet()) {
			map.put(entry.getKey(), entry.getValue());
		}

		j = map.size();
		if (j > 0) {
			StringBuffer md5Bufferstr = new StringBuffer();
			for (Map.Entry<String, String> entry : map.entrySet()) {
				// Each pair is preceded by '&'; the leading one is cut by substring(1) at the end.
				md5Bufferstr.append("&");
				if (encode) {
					md5Bufferstr.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
				} else {
					md5Bufferstr.append(entry.getKey());
				}
				md5Bufferstr.append("=");
				if (encode) {
					md5Bufferstr.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
				} else {
					md5Bufferstr.append(entry.getValue());
				}
			}
			// Example: {b=2, a=1} with encode=false builds "&a=1&b=2", the key is appended
			// straight after the last value with no separator, and "a=1&b=2" followed by the key
			// is returned.
			md5Bufferstr = md5Bufferstr
					.append(ServerConfig.SECRETKEY);
			return md5Bufferstr.toString().substring(1);
		}
		return null;
	}

	/**
	 * 
	 * @Title: getTokenString
	 * @description: md5加密后的token
	 * @param requestmap
	 * @param encode
	 * @return String
	 */
	public static String getTokenString(Map<String, String> requestmap,
			boolean encode) throws UnsupportedEncodingException {
		String result = "";
		String md5before = builderRequestParams(requestmap, encode);
		// An empty or null map becomes a NullPointerException here instead of an empty token.
		if (md5before == null) {
			throw new NullPointerException("md5 before is null");

		}
		result = convertString2Md5(md5before);
		return result;
	}

	public static String convertString2Md5(String valueBeforeMd5) {
		MessageDigest md5 = null;
		String result = null;
		try {
			md5 = MessageDigest.getInstance("MD5");
			md5.reset();
			// getBytes uses the platform default charset, which on Android is UTF-8.
			md5.update(valueBeforeMd5.getBytes());
			byte bytes[] = md5.digest();
			result = toHexString(bytes);
		} catch (Exception exception) {
		}
		// Any failure in the digest leaves result null, so callers can receive null.
		return result;
	}

	@SuppressLint( "DefaultLocale")
	public static String toHexString(byte bytes[]) {
		StringBuilder strBuilder = new StringBuilder(bytes.length * 2);
		for (int i = 0; i < bytes.length; i++) {
			// Example: byte 0xAB is -85 as a Java byte; & 0xf0 gives 0xA0, >>> 4 gives 10 → 'A',
			// and & 0xf gives 11 → 'B', ending as "ab" after lowercasing. Masking before the shift
			// keeps the sign bits out of the index.
			strBuilder.append(HEX_DIGITS[(bytes[i] & 0xf0) >>> 4]);
			strBuilder.append(HEX_DIGITS[bytes[i] & 0xf]);
		}

		return strBuilder.toString().toLowerCase();
	}
}
