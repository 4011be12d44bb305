/*
 * Builds and queues Volley requests whose responses GsonHttpRequest parses into a given class, and
 * routes results to an IHttpResponseCallback. The four public overloads differ only in method and
 * timeout and all funnel into launchHttpRequest, which lazily creates the shared
 * HttpRequestManager.sRequestQueue, builds the GET or POST request, tags it for later cancellation
 * and enqueues it. Success reports SUCCESS_CODE with the parsed bean; failures go through
 * callErrorBack, which prefers the HTTP status code over ERROR_CODE.
 */
package com.brinofen.app.http.util;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brinofen.app.http.GsonHttpRequest;
import com.brinofen.app.http.okvolley.OkVolley;

import java.util.Map;

public class GsonHttpRequestProxy extends HttpRequestProxy{

	public static <T> void luanchPostHttpRequest(Context context, String tag, String url,Class<T> clazz,
			Map<String, String> headerParams, final Map<String, String> requestParams,
			IHttpResponseCallback<T> callback) {
		
		launchHttpRequest(context, Request.Method.POST, DEFAULT_TIMEOUT, tag, url,clazz, headerParams,
				requestParams, callback);
	}
	
	/**
	 * Same as the overload above but with a caller-chosen timeout in milliseconds instead of the
	 * 10000 ms default.
	 */
	public static <T> void luanchPostHttpRequest(Context context, int timeout, String tag, String url,Class<T> clazz,
			Map<String, String> headerParams, final Map<String, String> requestParams,
			IHttpResponseCallback<T> callback) {
		
		launchHttpRequest(context, Request.Method.POST, timeout, tag, url,clazz, headerParams,
				requestParams, callback);
	}
	
	/**
	 * GET variants carry no body parameters; anything the server needs must already be in the url
	 * or headers.
	 */
	public static <T> void luanchGetHttpRequest(Context context, String tag, String url,Class<T> clazz,
			Map<String, String> headerParams, IHttpResponseCallback<T> callback) {
		
		launchHttpRequest(context, Request.Method.GET, DEFAULT_TIMEOUT, tag, url,clazz, headerParams,
				null, callback);
	}
	
	public static <T> void luanchGetHttpRequest(Context context, int timeout, String tag, String url,Class<T> clazz,
			Map<String, String> headerParams, IHttpResponseCallback<T> callback) {
		
		launchHttpRequest(context, Request.Method.GET, timeout, tag, url,clazz, headerParams,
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
	private static <T> void launchHttpRequest(Context context,  
			int method, int timeout, String tag, String url,Class<T> clazz,
			Map<String, String> headerParams, Map<String, String> requestParams,
			IHttpResponseCallback<T> callback) {
		
		// The queue is shared with StringHttpRequestProxy and is null again after
		// stopAllGHttpRequests, so the first launch after a stop recreates it from the application
		// context.
		if (HttpRequestManager.sRequestQueue == null) {
			HttpRequestManager.sRequestQueue = OkVolley.newRequestQueue(context.getApplicationContext());
		}
		
		GsonHttpRequest<T> request;
		// Any method value other than GET is sent as POST.
		if (method == Request.Method.GET) {
			request =  createGetHttpRequest(url, clazz,headerParams, callback);
		} else {
			request = createPostHttpRequest(url,clazz, headerParams, requestParams,
					callback);
		}
		request.setTag(tag);
		// Responses are not stored in or served from Volley's cache, so each call goes to the
		// network.
		request.setShouldCache(false);
		// Zero retries with backoff multiplier 1.0 means a single attempt that fails after timeout
		// ms (10000 by default) and then reaches the error listener.
		request.setRetryPolicy(new DefaultRetryPolicy(timeout, 0, 1.0f));
		HttpRequestManager.sRequestQueue.add(request);
	}
	
	private static <T> GsonHttpRequest<T> createPostHttpRequest(String url,Class<T> clazz,
			Map<String, String> headerParams, final Map<String, String> requestParams,
			final IHttpResponseCallback<T> callback) {
		
		// Rejects an Activity or other Context used as the callback, because the anonymous
		// listeners below hold the callback until the request finishes.
		if (callback instanceof Context) {
			throw new IllegalArgumentException("callback is context, will be leak memory");
		}
		
		return new GsonHttpRequest<T>(Request.Method.POST, url,clazz, headerParams, requestParams,
				new Response.Listener<T>() {
					@Override
					public void onResponse(T bean) {
						// A null callback is allowed; the result is then dropped.
						if (callback != null) {
							// The status passed is always SUCCESS_CODE (0), not the HTTP status of
							// the response.
							callback.httpResponseSuccess(SUCCESS_CODE, bean);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						callErrorBack(callback,error);
					}
				});
	}
	
	private static <T> GsonHttpRequest<T> createGetHttpRequest(String url,Class<T> clazz,
			Map<String, String> headerParams, final IHttpResponseCallback<T> callback) {
		
		if (callback instanceof Context) {
			throw new IllegalArgumentException("callback is context, will be leak memory");
		}
		
		return new GsonHttpRequest<T>(url,clazz, headerParams, new Response.Listener<T>() {
			@Override
			public void onResponse(T bean) {
				if (callback != null) {
					callback.httpResponseSuccess(SUCCESS_CODE, bean);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				callErrorBack(callback,error);
			}
		});
	}
	
	private static <T> void callErrorBack(IHttpResponseCallback<T> callback,VolleyError error){
		if (callback != null) {
			int errorCode = ERROR_CODE;
			// A 500 response gives the callback 500; a timeout or lost connection has no
			// networkResponse and gives ERROR_CODE (-1).
			if (error != null && error.networkResponse != null) {
				errorCode = error.networkResponse.statusCode;
			}
			// The tip may be empty, for example for a ParseError, so callers should not count on a
			// message.
			callback.httpResponseEror(errorCode, CreateVolleyErrorTip.createErrorTipByType(error));
		}
	}
	
	/**
	 * Success gets the parsed bean; the error method gets a status code and a possibly empty tip,
	 * without the VolleyError itself.
	 */
	public interface IHttpResponseCallback<T> {
		void httpResponseSuccess(int statusCode, T responseString);

		void httpResponseEror(int errorCode,String errorMsg);
	}
	
	
	
	
}
