/*
 * Wipes WebView state: two database files, Web Storage, all cookies and two directories, which are
 * deleted depth-first.
 */
package com.brinofen.app.help;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebStorage;

import java.io.File;

/**
 * 清除WebView的缓存、数据库与Cookie
 */
public class WebCacheClear {

	public static void clearWebViewCache(Context context) {
		Context app = context.getApplicationContext();
		app.deleteDatabase("webview.db");
		app.deleteDatabase("webviewCache.db");
		WebStorage.getInstance().deleteAllData();
		// Passing null skips the completion callback, so cookie removal finishes asynchronously.
		CookieManager.getInstance().removeAllCookies(null);
		deleteFile(new File(app.getCacheDir(), "webviewCache"));
		// app_webview sits in the app's data directory, the parent of the files directory.
		deleteFile(new File(app.getFilesDir().getParentFile(), "app_webview"));
	}

	private static void deleteFile(File file) {
		if (file == null || !file.exists()) {
			return;
		}
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				// Children are deleted first because a directory can be deleted only once it is
				// empty.
				deleteFile(child);
			}
		}
		file.delete();
	}
}
