/*
 * Base Volley request that holds the caller's headers, form params and success listener, so
 * subclasses only need to implement parsing. Volley reads the headers and params through the
 * getters and passes each parsed result to deliverResponse on its delivery thread.
 */
package com.brinofen.app.http;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;

import java.util.Collections;
import java.util.Map;

/**
 * 带请求头与POST参数的Volley请求，解析后的结果交给Listener
 */
abstract class HeaderParamsRequest<T> extends Request<T> {

	private final Map<String, String> headers;
	private final Map<String, String> params;
	private final Response.Listener<T> listener;

	HeaderParamsRequest(int method, String url, Map<String, String> headers, Map<String, String> params,
			Response.Listener<T> listener, Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		this.headers = headers;
		this.params = params;
		this.listener = listener;
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		// A null header map becomes an empty map, so Volley can iterate over it without a null
		// check.
		return headers != null ? headers : Collections.<String, String>emptyMap();
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		// Returned as given, so null means Volley encodes no form body.
		return params;
	}

	@Override
	protected void deliverResponse(T response) {
		// With a null listener the parsed result is dropped and no error is raised.
		if (listener != null) {
			listener.onResponse(response);
		}
	}
}
