/*
 * Runs a Runnable either on the app thread pool or on the main thread.
 */
package com.brinofen.app.utils;

import android.os.Handler;
import android.os.Looper;

import com.brinofen.app.manager.help.thread.ZintaoRunnable;
import com.brinofen.app.manager.help.thread.ZintaoThreadPool;

/**
 * 在线程池或主线程上执行任务
 */
public class ThreadUtils {

	/**
	 * Built on the main Looper, so it can be used from any thread.
	 */
	private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

	public static void runOnSubThread(final Runnable runnable) {
		ZintaoThreadPool.excuteTask(new ZintaoRunnable() {
			@Override
			public void run() {
				runnable.run();
			}
		});
	}

	public static void runOnUiThread(Runnable runnable) {
		// Always posts, even from the main thread, so the task runs later rather than immediately.
		sMainHandler.post(runnable);
	}
}
