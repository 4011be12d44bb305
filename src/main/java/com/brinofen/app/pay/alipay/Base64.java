/*
 * Encodes bytes as Base64 text on a single line, with no line breaks, through Android's Base64
 * class.
 */
package com.brinofen.app.pay.alipay;

/**
 * Base64编码
 */
public class Base64 {

	public static String encode(byte[] data) {
		return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
	}
}
