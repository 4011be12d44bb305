package com.brinofen.app.utils;

import com.brinofen.app.help.log.Logger;

/**
 * 旧版日志工具，输出交给help.log.Logger
 */
public class LogUtils {

	/**
	 * Prefixes the tag and a colon to the message before logging. printf passes its message to
	 * Logger unchanged.
	 */
	public static void i(String tag, Object msg) {
		Logger.i(tag + ": " + msg);
	}

	public static void d(String tag, String msg) {
		Logger.d(tag + ": " + msg);
	}

	public static void printf(String msg) {
		Logger.d(msg);
	}
}
