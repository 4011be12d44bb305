package com.brinofen.app.help;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用版本名
 */
public class VersionUtils {

	public static String getVersionName(Context context) {
		try {
			String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			return name == null ? "" : name;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
