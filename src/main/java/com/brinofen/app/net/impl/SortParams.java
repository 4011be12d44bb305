/*
 * Builds request signatures and key-sorted parameter sets. builderRequestParams joins the sorted
 * entries and appends ServerConfig.SECRETKEY. getTokenString turns that string into a lowercase
 * hex MD5 through convertString2Md5 and toHexString. getSortParams and getSortMapParams only
 * reorder the parameters by key, for AjaxParams or a plain map.
 */
package com.brinofen.app.net.impl;

import android.annotation.SuppressLint;

import com.brinofen.app.http.afinal.AjaxParams;
import com.brinofen.app.manager.ServerConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class SortParams {
	private static final char HEX_DIGITS[] = { '0', '1', '2', '3', '4', '5',
			'6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

	public static String getTokenString(Map<String, String> map, boolean isEncode)
			throws UnsupportedEncodingException {
		String md5stringBefore = builderRequestParams(map, isEncode);
		if (md5stringBefore == null) {
			// A null or empty map makes builderRequestParams return null, which is reported here
			// as an exception instead of being hashed.
			throw new NullPointerException("md5 before is null");
		}
		return convertString2Md5(md5stringBefore);
	}

	/**
	 * 按键的字典顺序拼接参数（key=value，以&连接），并在末尾追加密钥，用于生成签名
	 */
	public static String builderRequestParams(Map<String, String> map, boolean isEncode)
			throws UnsupportedEncodingException {
		if (null != map && map.size() != 0) {
			// Copying into a TreeMap orders the entries by natural String key order, so the same
			// parameters always produce the same signature string whatever the caller's map order.
			Map<String, String> sortedMap = new TreeMap<String, String>();
			for (Map.Entry<String, String> entry : map.entrySet()) {
				sortedMap.put(entry.getKey(), entry.getValue());
			}
			StringBuffer md5before = new StringBuffer();
			if (sortedMap.size() > 0) {
				for (Map.Entry<String, String> entry : sortedMap.entrySet()) {
					// Every pair is prefixed with "&", and substring(1) later drops the first one.
					// For {b=2, a=1} the result is "a=1&b=2" followed directly by the key, with no
					// separator before it.
					md5before.append("&");
					// With isEncode true, keys and values are URL-encoded as UTF-8 before joining,
					// so a space becomes "+".
					if(isEncode){
						md5before.append(URLEncoder.encode(entry.getKey(),"UTF-8"));
					}else{
						md5before.append(entry.getKey());
					}
					
					md5before.append("=");
					if(isEncode){
						md5before.append(URLEncoder.encode(entry.getValue(),"UTF-8"));
					}else{
						md5before.append(entry.getValue());
					}
				}
				md5before.append(ServerConfig.SECRETKEY);
				return md5before.toString().substring(1);
			}
		}
		return null;
	}

	public static String convertString2Md5(String before) {
		MessageDigest md = null;
		String after = null;
		try {
			md = MessageDigest.getInstance("MD5");
			md.reset();
			md.update(before.getBytes());
			byte after_bt[] = md.digest();
			after = toHexString(after_bt);
		} catch (Exception e) {
		}
		return after;
	}

	@SuppressLint("DefaultLocale")
	public static String toHexString(byte[] b) {
		StringBuilder hexString = new StringBuilder(b.length * 2);
		for (int i = 0; i < b.length; i++) {
			// The high four bits pick the first hex digit and the low four bits the second. Byte
			// 0x3C gives '3','C', which becomes "3c" after the lowercase step, so a 16-byte MD5
			// yields 32 characters.
			hexString.append(HEX_DIGITS[(b[i] & 0xf0) >>> 4]);
			hexString.append(HEX_DIGITS[b[i] & 0xf]);
		}
		return hexString.toString().toLowerCase();
	}

	/**
	 * 将参数按照字典顺序进行排序，并设置到AjaxParams中
	 * 
	 * @param params
	 * @return
	 * @throws UnsupportedEncodingException
	 */
	public static AjaxParams getSortParams(Map<String, String> params)
			throws UnsupportedEncodingException {
		AjaxParams responseParams = new AjaxParams();
		// Null or empty input gives an empty AjaxParams rather than null.
		if (null == params || params.size() == 0) {
			return responseParams;
		}
		// 1.对参数进行字典排序
		Map<String, String> sortedParams = new TreeMap<String, String>();

		for (Map.Entry<String, String> entry : params.entrySet()) {
			sortedParams.put(entry.getKey(), entry.getValue());
		}

		// 2.设置到AjaxParams中
		for (Map.Entry<String, String> entry : sortedParams.entrySet()) {
			// Entries are put in sorted key order, so AjaxParams receives them in the same order
			// used for the signature.
			responseParams.put(entry.getKey(), entry.getValue());
		}
		return responseParams;
	}

	/**
	 * 将参数按照字典顺序进行排序
	 * 
	 * @param params
	 * @return
	 * @throws UnsupportedEncodingException
	 */
	public static Map<String, String> getSortMapParams(Map<String, String> params)
			throws UnsupportedEncodingException {
		// 1.对参数进行字典排序
		Map<String, String> sortedParams = new TreeMap<String, String>();
		// Null or empty input returns an empty TreeMap. Otherwise it returns a new sorted copy,
		// and the caller's map is left unchanged.
		if (null == params || params.size() == 0) {
			return sortedParams;
		}

		for (Map.Entry<String, String> entry : params.entrySet()) {
			sortedParams.put(entry.getKey(), entry.getValue());
		}

		return sortedParams;
	}
}
