/*
 * Volley request that delivers the raw response body as a String and never fails while parsing,
 * because a charset problem only changes how the bytes are decoded.
 */
package com.brinofen.app.http;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * 返回响应原文的Volley请求，带请求头和POST参数
 */
public class StringHttpRequest extends HeaderParamsRequest<String> {

	public StringHttpRequest(int method, String url, Map<String, String> headers, Map<String, String> params,
			Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(method, url, headers, params, listener, errorListener);
	}

	public StringHttpRequest(int method, String url, Map<String, String> headers, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		// Passes null params, so this overload sends no form body even for POST.
		this(method, url, headers, null, listener, errorListener);
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		String body;
		try {
			body = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			// If the charset named in the headers is unsupported, the bytes are decoded with the
			// platform default charset instead.
			body = new String(response.data);
		}
		// Always a success, with cache headers taken from the response.
		return Response.success(body, HttpHeaderParser.parseCacheHeaders(response));
	}
}
