/*
 * Every overload ends in show, which skips a null context or an empty message and uses the
 * application context so the toast holds no activity reference.
 */
package com.brinofen.app.help;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast提示
 */
public class ToastUtils {

	public static void showShortToast(Context context, String msg) {
		show(context, msg, Toast.LENGTH_SHORT);
	}

	public static void showShortToast(Context context, int resId) {
		// Resource ids are turned into strings before show, so an empty string resource also shows
		// nothing.
		show(context, context.getString(resId), Toast.LENGTH_SHORT);
	}

	public static void showLongToast(Context context, String msg) {
		show(context, msg, Toast.LENGTH_LONG);
	}

	public static void showLongToast(Context context, int resId) {
		show(context, context.getString(resId), Toast.LENGTH_LONG);
	}

	// 空内容不提示
	private static void show(Context context, String msg, int duration) {
		if (context == null || msg == null || msg.length() == 0) {
			return;
		}
		Toast.makeText(context.getApplicationContext(), msg, duration).show();
	}
}
