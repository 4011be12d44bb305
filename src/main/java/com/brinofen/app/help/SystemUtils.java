/*
 * Reports the device id, model and OS release string from Settings.Secure and Build, using the
 * application singleton's context for the id lookup.
 */
package com.brinofen.app.help;

import android.os.Build;
import android.provider.Settings;

import com.brinofen.app.application.ZinTaoApplication;

/**
 * 设备信息
 */
public class SystemUtils {

	/**
	 * 设备标识（ANDROID_ID），取不到时为空字符串
	 */
	public static String getDeviceId() {
		String id = Settings.Secure.getString(ZinTaoApplication.getInstance().getAppContext().getContentResolver(),
				Settings.Secure.ANDROID_ID);
		// A null from Settings.Secure is replaced by "" so callers can concatenate the result
		// directly.
		return id == null ? "" : id;
	}

	public static String getDeviceName() {
		return Build.MODEL;
	}

	public static String getOSVersion() {
		return Build.VERSION.RELEASE;
	}
}
