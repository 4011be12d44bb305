/*
 * Keeps one click timestamp for the whole process, shared by every caller and guarded by the class
 * lock.
 */
package com.brinofen.app.help;

/**
 * 防止连续点击
 */
public class DoubleClickUtils {

	private static final long MIN_CLICK_INTERVAL = 500;

	private static long sLastClickTime;

	/**
	 * 距上次点击不到500毫秒时为true
	 */
	public static synchronized boolean isFastDoubleClick() {
		long now = System.currentTimeMillis();
		long interval = now - sLastClickTime;
		// A rejected click leaves sLastClickTime unchanged, so clicks at 0, 300 and 600 ms give
		// false, true, false; a negative gap counts as a new click.
		if (interval >= 0 && interval < MIN_CLICK_INTERVAL) {
			return true;
		}
		sLastClickTime = now;
		return false;
	}
}
