/*
 * Reads this app's versionCode from PackageManager, using the application singleton's context.
 */
package com.brinofen.app.help;

import android.content.Context;
import android.content.pm.PackageManager;

import com.brinofen.app.application.ZinTaoApplication;

/**
 * 应用版本号
 */
public class PackageUtils {

	public static int getVersionCode() {
		Context context = ZinTaoApplication.getInstance().getAppContext();
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// A failed package lookup yields 0.
			return 0;
		}
	}
}
