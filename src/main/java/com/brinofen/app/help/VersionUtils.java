/*
 * Reads the app's version name and compares dotted version strings one segment at a time.
 */
package com.brinofen.app.help;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用版本名与版本号比较
 */
public class VersionUtils {

	public static String getVersionName(Context context) {
		try {
			String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			// Gives an empty string for a missing name or a failed lookup.
			return name == null ? "" : name;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * 按数字逐段比较版本号, 如"1.10.0"大于"1.9"; 非数字的段按字符串比较
	 */
	public static int compareVersion(String a, String b) {
		String[] pa = a.split("\\.");
		String[] pb = b.split("\\.");
		for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
			// Missing segments count as "0", so "1.0" equals "1".
			String x = i < pa.length ? pa[i].trim() : "0";
			String y = i < pb.length ? pb[i].trim() : "0";
			int r;
			try {
				r = Long.valueOf(x).compareTo(Long.valueOf(y));
			} catch (NumberFormatException e) {
				// A non-numeric pair falls back to String.compareTo, so "1.2a" sorts after "1.2";
				// only the sign of the result is meaningful.
				r = x.compareTo(y);
			}
			if (r != 0)
				return r;
		}
		return 0;
	}
}
