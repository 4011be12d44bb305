/*
 * Wraps one emoji as text, taken either from a string or from a Unicode code point.
 */
package com.brinofen.app.bean.sale.emoji;

import java.io.Serializable;

/**
 * 一个表情：emoji 为表情的文字（Unicode 字符）
 */
public class Emojicon implements Serializable {

	private static final long serialVersionUID = -2867218306462617346L;

	private String emoji;

	public Emojicon(String emoji) {
		this.emoji = emoji;
	}

	/**
	 * 由 Unicode 码点得到表情
	 */
	public static Emojicon fromCodePoint(int codePoint) {
		// toChars yields two chars for code points above 0xFFFF, such as 0x1F600, and throws
		// IllegalArgumentException for invalid ones.
		return new Emojicon(new String(Character.toChars(codePoint)));
	}

	public String getEmoji() {
		return emoji;
	}

	public void setEmoji(String emoji) {
		this.emoji = emoji;
	}
}
