/*
 * Volley request that turns the response body into an object of the class given at construction,
 * using one Gson instance shared by all requests. Headers, form params and delivery to the
 * listener come from HeaderParamsRequest. The body is decoded with the charset named in the
 * response headers, or UTF-8 if none is named. An unsupported charset, malformed JSON or a null
 * result from Gson each become a ParseError for the error listener.
 */
package com.brinofen.app.http;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * 用Gson把响应解析成clazz的Volley请求；内容无法解析时交给ErrorListener（ParseError）
 */
public class GsonHttpRequest<T> extends HeaderParamsRequest<T> {

	/**
	 * Shared by every instance, which works because Gson is thread-safe and Volley's network
	 * threads can parse at the same time.
	 */
	private static final Gson GSON = new Gson();

	private final Class<T> clazz;

	public GsonHttpRequest(int method, String url, Class<T> clazz, Map<String, String> headers,
			Map<String, String> params, Response.Listener<T> listener, Response.ErrorListener errorListener) {
		super(method, url, headers, params, listener, errorListener);
		this.clazz = clazz;
	}

	/**
	 * GET请求
	 */
	public GsonHttpRequest(String url, Class<T> clazz, Map<String, String> headers, Response.Listener<T> listener,
			Response.ErrorListener errorListener) {
		// Passes null params, so getParams returns null and no form body is sent.
		this(Method.GET, url, clazz, headers, null, listener, errorListener);
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		try {
			String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
			T bean = GSON.fromJson(json, clazz);
			// Gson returns null for an empty body, such as zero bytes of data, so this is reported
			// as a ParseError instead of a success that carries null.
			if (bean == null) {
				return Response.error(new ParseError(new JsonParseException("empty response")));
			}
			// The cache entry comes from the response headers, so Volley caching follows the
			// server's HTTP cache rules.
			return Response.success(bean, HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		} catch (JsonParseException e) {
			return Response.error(new ParseError(e));
		}
	}
}
