/*
 * Converts dp to pixels by the display density; adding 0.5 before truncating rounds the result, so
 * 3dp at density 1.5 gives 5.
 */
package com.brinofen.app.help;

import android.content.Context;

/**
 * dp与px转换
 */
public class DensityUtils {

	public static int dp2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
