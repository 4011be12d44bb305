/*
 * Shared constants and queue controls for both proxies: a 10 s default timeout, the codes reported
 * on success and failure, and cancel or stop on HttpRequestManager.sRequestQueue.
 */
package com.brinofen.app.http.util;

public class HttpRequestProxy {

	protected static final int DEFAULT_TIMEOUT = 10000; // 10s
	
	/**
	 * 响应成功的code
	 */
	public static final int SUCCESS_CODE = 0;

	/**
	 * 响应失败的code
	 */
	public static final int ERROR_CODE = -1;
	
	/**
	 * 
	 * @description: 根据TAG取消请求
	 * 
	 * @param tag
	 */
	public static void cancelHttpRequestByTag(String tag){
		if (HttpRequestManager.sRequestQueue != null) {
			HttpRequestManager.sRequestQueue.cancelAll(tag);
		}
	}

	/**
	 * 
	 * @description: 停止所有发送请求
	 * 
	 */
	public static void stopAllGHttpRequests() {
		if (HttpRequestManager.sRequestQueue != null) {
			// Stopping also discards the queue, so the next launch builds a fresh one.
			HttpRequestManager.sRequestQueue.stop();
			HttpRequestManager.sRequestQueue = null;
		}
	}
	
	
	
}
