/*
 * Gives draft code the current time as a Timestamp string, formatted yyyy-mm-dd
 * hh:mm:ss.fffffffff.
 */
package com.brinofen.app.help.draft;

import java.sql.Timestamp;

/**
 * 草稿时间参数的工具类
 * 
 */
public class DraftUtil {

	public static String getTimeStamp() {
		return new Timestamp(System.currentTimeMillis()).toString();
	}

}
