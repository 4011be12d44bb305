/*
 * Base for web page bridges; subclasses reach the app through the stored mContext.
 */
package com.brinofen.app.help;

import android.content.Context;

/**
 * 网页的JS接口（注册名 "zintao"），各个网页界面继承后加上自己的方法
 */
public class JSInterface {

	protected Context mContext;

	public JSInterface(Context context) {
		this.mContext = context;
	}
}
