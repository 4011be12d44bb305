/*
 * Formats the current time as a 17-digit string and builds photo file names from it.
 */
package com.brinofen.app.help;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间戳字符串
 */
public class TimeUtil {

	/**
	 * 当前时间，精确到毫秒：yyyyMMddHHmmssSSS
	 */
	public static String getCurrentTimeStamp() {
		// A new SimpleDateFormat on each call avoids sharing one formatter across threads;
		// Locale.CHINA fixes the digits, and the time zone is the device default.
		return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date());
	}

	/**
	 * 以当前时间命名的照片文件名
	 */
	public static String getTimeStampPhotoFileName() {
		return "IMG_" + getCurrentTimeStamp() + ".jpg";
	}
}
