/*
 * Entry point for issuing HTTP requests: it owns the shared Volley queue field and unpacks a
 * parameter object into the header and request maps each proxy expects. BaseHttpParams overloads
 * go to GsonHttpRequestProxy for typed responses, and HttpRequestParams overloads go to
 * StringHttpRequestProxy for raw strings. Cancel and stop calls are forwarded to HttpRequestProxy,
 * which acts on the same queue.
 */
package com.brinofen.app.http.util;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.afinal.HttpRequestParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy.IHttpResponseCallback;
import com.brinofen.app.http.util.StringHttpRequestProxy.IhttpResponseCallback;

public class HttpRequestManager {

	/**
	 * Created lazily by whichever proxy launches first and set back to null when all requests are
	 * stopped; both proxies and HttpRequestProxy read and write this one field.
	 */
	public static RequestQueue sRequestQueue;
	
	/**
	 * 
	 * @description: 根据TAG取消请求
	 * 
	 * @param tag
	 */
	public static void cancelHttpRequestByTag(String tag){
		HttpRequestProxy.cancelHttpRequestByTag(tag);
	}

	/**
	 * 
	 * @description: 停止所有发送请求
	 * 
	 */
	public static void stopAllGHttpRequests() {
		HttpRequestProxy.stopAllGHttpRequests();
	}
	
	public static <T> void luanchPostHttpRequest(Context context, String tag, String url,Class<T> clazz,
			BaseHttpParams params, IHttpResponseCallback<T> callback) {
		// getRequestParams is called here, so the token is computed at launch time from whatever
		// the map holds then.
		GsonHttpRequestProxy.luanchPostHttpRequest(context, tag, url,clazz, params.getHeaderParams(),
				params.getRequestParams(), callback);
		
	}
	
	public static <T> void luanchPostHttpRequest(Context context,int timeout, String tag, String url,Class<T> clazz,
			BaseHttpParams params, IHttpResponseCallback<T> callback) {
		GsonHttpRequestProxy.luanchPostHttpRequest(context, timeout, tag, url, clazz,params.getHeaderParams(),
				params.getRequestParams(), callback);
		
	}
	
	public static <T> void luanchGetHttpRequest(Context context, String tag, String url,Class<T> clazz,
			BaseHttpParams params, IHttpResponseCallback<T> callback) {
		// Only header params are forwarded; the BaseHttpParams request map, token included, is not
		// sent with these GET requests.
		GsonHttpRequestProxy.luanchGetHttpRequest(context, tag, url,clazz, params.getHeaderParams(),
				 callback);
		
	}
	
	public static <T> void luanchGetHttpRequest(Context context,int timeout, String tag, String url,Class<T> clazz,
			BaseHttpParams params, IHttpResponseCallback<T> callback) {
		GsonHttpRequestProxy.luanchGetHttpRequest(context, timeout, tag, url,clazz, params.getHeaderParams(),
				 callback);
		
	}
	
	public static void luanchPostHttpRequest(Context context, int timeout,String tag, String url,
			HttpRequestParams params, IhttpResponseCallback callback) {
		StringHttpRequestProxy.luanchPostHttpRequest(context, timeout, tag, url,
				params.getHeaderParams(), params.getRequestParams(), callback);
		
	}
	
	public static void luanchPostHttpRequest(Context context, String tag, String url,
			HttpRequestParams params, IhttpResponseCallback callback) {
		StringHttpRequestProxy.luanchPostHttpRequest(context, tag, url,
				params.getHeaderParams(), params.getRequestParams(), callback);
		
	}
	
	public static void luanchGetHttpRequest(Context context, int timeout,String tag, String url,
			HttpRequestParams params, IhttpResponseCallback callback) {
		// The signed parameters travel in the query string: a url "/list" becomes "/list?k=v&...",
		// with a token only when logged in.
		StringHttpRequestProxy.luanchGetHttpRequest(context, timeout, tag, url + params.toString(),
				params.getHeaderParams(),  callback);
		
	}
	
	public static void luanchGetHttpRequest(Context context, String tag, String url,
			HttpRequestParams params, IhttpResponseCallback callback) {
		StringHttpRequestProxy.luanchGetHttpRequest(context, tag, url + params.toString(),
				params.getHeaderParams(),  callback);
		
	}
}
