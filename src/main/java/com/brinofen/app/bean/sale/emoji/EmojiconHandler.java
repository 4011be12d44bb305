/*
 * Turns an input field's content into message text; a null editable gives an empty string, and
 * otherwise the text is returned as it stands.
 */
package com.brinofen.app.bean.sale.emoji;

import android.content.Context;
import android.text.Editable;

/**
 * 表情输入框内容的处理
 */
public class EmojiconHandler {

	/**
	 * 把输入框中的内容（文字和表情字符）转为要提交的消息文字
	 */
	public static String convertToMsg(Editable editable, Context context) {
		if (editable == null) {
			return "";
		}
		return editable.toString();
	}
}
