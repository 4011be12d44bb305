/*
 * Gives code that has no Context access to the application context and its resources through the
 * ZinTaoApplication singleton; every call goes through getContext, so the application must already
 * exist.
 */
package com.brinofen.app.help;

import android.content.Context;
import android.content.res.Resources;

import com.brinofen.app.application.ZinTaoApplication;

/**
 * 取应用的Context与资源
 */
public class UIUtils {

	public static Context getContext() {
		return ZinTaoApplication.getInstance().getAppContext();
	}

	public static Resources getResources() {
		return getContext().getResources();
	}

	public static String getString(int resId) {
		return getResources().getString(resId);
	}

	public static String[] getStringArray(int resId) {
		return getResources().getStringArray(resId);
	}
}
