/*
 * Same flow as the Gson proxy but for raw string responses: the public overloads pick method and
 * timeout and call launchHttpRequest, which lazily creates the shared queue, builds a
 * StringHttpRequest, tags it, disables caching, sets a single-attempt retry policy and enqueues
 * it. Successful bodies are logged at debug level and handed to IhttpResponseCallback with
 * SUCCESS_CODE; failures reach callErrorBack, which passes the VolleyError itself along with the
 * status code and tip.
 */
package com.brinofen.app.http.util;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.http.StringHttpRequest;
import com.brinofen.app.http.okvolley.OkVolley;

import java.util.Map;

public class StringHttpRequestProxy extends HttpRequestProxy{

	public static void luanchPostHttpRequest(Context context, String tag, String url,
			Map<String, String> headerParams, final Map<String, String> requestParams,
			IhttpResponseCallback callback) {
		
		launchHttpRequest(context, Request.Method.POST, DEFAULT_TIMEOUT, tag, url,
				headerParams,requestParams, callback);
	}
	
	/**
	 * Timeout is in milliseconds and bounds the single attempt.
	 */
	public static void luanchPostHttpRequest(Context context, int timeout, String tag, String url,
			Map<String, String> headerParams, final Map<String, String> requestParams,
			IhttpResponseCallback callback) {
		
		launchHttpRequest(context, Request.Method.POST, timeout, tag, url, headerParams,
				requestParams, callback);
	}
	
	/**
	 * For GET, parameters must already be in the url; HttpRequestManager appends them through
	 * HttpRequestParams.toString.
	 */
	public static void luanchGetHttpRequest(Context context, String tag, String url,
			Map<String, String> headerParams, IhttpResponseCallback callback) {
		
		launchHttpRequest(context, Request.Method.GET, DEFAULT_TIMEOUT, tag, url, headerParams,
				null, callback);
	}
	
	public static void luanchGetHttpRequest(Context context, int timeout, String tag, String url,
			Map<String, String> headerParams, IhttpResponseCallback callback) {
		
		launchHttpRequest(context, Request.Method.GET, timeout, tag, url, headerParams,
				null, callback);
	}
	
	/**
	 * 发送请求
	 * 
	 * @param context
	 * @param method
	 *            请求方法GET或POST
	 * @param timeout
	 * @param tag
	 * @param url
	 *            请求url
	 * @param headerParams
	 *            请求头
	 * @param requestParams
	 *            请求参数，为POST方式使用
	 * @param callback
	 *            回调
	 */
	private static void launchHttpRequest(Context context, 
			int method, int timeout, String tag, String url,
			Map<String, String> headerParams, Map<String, String> requestParams,
			IhttpResponseCallback callback) {
		
		if (HttpRequestManager.sRequestQueue == null) {
			// Whichever proxy launches first creates the queue both then share; this one builds it
			// from the context as passed.
			HttpRequestManager.sRequestQueue = OkVolley.newRequestQueue(context);
		}
		
		StringHttpRequest request;
		// Any method value other than GET is treated as POST.
		if (method == Request.Method.GET) {
			request = createGetHttpRequest(url, headerParams,
					callback);
		} else {
			request = createPostHttpRequest(url, headerParams,
					requestParams, callback);
		}
		request.setTag(tag);
		request.setShouldCache(false);
		// maxNumRetries 0 and multiplier 1.0 mean one try that fails after timeout ms.
		request.setRetryPolicy(new DefaultRetryPolicy(timeout, 0, 1.0f));
		HttpRequestManager.sRequestQueue.add(request);
		
	}
	
	private static StringHttpRequest createPostHttpRequest(String url, Map<String, String> headerParams,
			final Map<String, String> requestParams,
			final IhttpResponseCallback callback) {
		
		// A Context callback is rejected because the listeners below keep a reference to it for as
		// long as the request is queued.
		if (callback instanceof Context) {
			throw new IllegalArgumentException("callback is context, will be leak memory");
		}
		
		return new StringHttpRequest(Request.Method.POST, url, headerParams,
				requestParams,new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						// Logs the full body on every success before the callback runs.
						Logger.d("response->"+response);
						if (callback != null) {
							// The status passed is always SUCCESS_CODE (0), regardless of the
							// actual HTTP status.
							callback.httpResponseSuccess(SUCCESS_CODE, response);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						callErrorBack(callback, error);
					}
				});
	}
	
	private static StringHttpRequest createGetHttpRequest(String url,Map<String, String> headerParams,
			final IhttpResponseCallback callback) {
		
		if (callback instanceof Context) {
			throw new IllegalArgumentException("callback is context, will be leak memory");
		}
		
		return new StringHttpRequest(Request.Method.GET, url, headerParams, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Logger.d("response->"+response);
				if (callback != null) {
					callback.httpResponseSuccess(SUCCESS_CODE, response);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				callErrorBack(callback, error);
			}
		});
	}
	
	private static void callErrorBack(IhttpResponseCallback callback,VolleyError error){
		if (callback != null) {
			int errorCode = ERROR_CODE;
			// A 404 gives statusCode 404; a connection failure without a response keeps ERROR_CODE
			// (-1).
			if (error != null && error.networkResponse != null) {
				errorCode = error.networkResponse.statusCode;
			}
			// Unlike the Gson callback, this one receives the VolleyError itself besides the code
			// and tip.
			callback.httpResponseEror(error, errorCode, CreateVolleyErrorTip.createErrorTipByType(error));
		}
	}
	
	/**
	 * Callback for string responses; errorTip may be empty, for example for a ParseError.
	 */
	public interface IhttpResponseCallback {
		void httpResponseSuccess(int statusCode, String responseString);

		void httpResponseEror(VolleyError error,int statusCode, String errorTip);
	}
	
}
