/*
 * Adds up the bytes of the app's internal cache directory and, when external storage is mounted,
 * its external cache directory, walking each tree with getFolderSize, then turns the total into a
 * short size string through getFormatSize and scale.
 */
package com.brinofen.app.help;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 应用缓存大小
 */
public class DataCleanManager {

	/**
	 * 内部与外部缓存目录的总大小，格式化为 B/KB/MB/GB
	 */
	public static String getTotalCacheSize(Context context) throws Exception {
		long cacheSize = getFolderSize(context.getCacheDir());
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			// getExternalCacheDir can return null, and getFolderSize counts a null or missing
			// directory as 0 bytes.
			cacheSize += getFolderSize(context.getExternalCacheDir());
		}
		return getFormatSize(cacheSize);
	}

	private static long getFolderSize(File file) {
		if (file == null || !file.exists()) {
			return 0;
		}
		if (!file.isDirectory()) {
			return file.length();
		}
		long size = 0;
		File[] files = file.listFiles();
		if (files != null) {
			for (File child : files) {
				size += getFolderSize(child);
			}
		}
		return size;
	}

	/**
	 * The unit comes from dividing by 1024 until the value drops below 1: 500 gives "500B", and
	 * 1536 gives 1.5 KB, shown as "1.50KB".
	 */
	static String getFormatSize(double size) {
		double kiloByte = size / 1024;
		if (kiloByte < 1) {
			return (long) size + "B";
		}
		double megaByte = kiloByte / 1024;
		if (megaByte < 1) {
			return scale(kiloByte) + "KB";
		}
		double gigaByte = megaByte / 1024;
		if (gigaByte < 1) {
			return scale(megaByte) + "MB";
		}
		return scale(gigaByte) + "GB";
	}

	private static String scale(double value) {
		// Going through Double.toString rounds the short decimal form, so 1.005 becomes 1.01
		// instead of being rounded from its binary expansion.
		return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
	}
}
