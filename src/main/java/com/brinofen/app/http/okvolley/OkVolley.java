/*
 * Builds a Volley RequestQueue whose HurlStack opens each connection through OkHttp's
 * HttpURLConnection adapter. Volley's request handling stays the same, and only the transport
 * underneath changes.
 */
package com.brinofen.app.http.okvolley;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.OkUrlFactory;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 以OkHttp发送请求的Volley请求队列
 */
public class OkVolley {

	public static RequestQueue newRequestQueue(Context context) {
		// Uses the application context so the queue holds no Activity. Each call creates a new
		// OkHttpClient and a new queue.
		return Volley.newRequestQueue(context.getApplicationContext(), new OkHttpStack(new OkHttpClient()));
	}

	/**
	 * HurlStack的连接改由OkHttp打开
	 */
	private static class OkHttpStack extends HurlStack {

		private final OkUrlFactory factory;

		OkHttpStack(OkHttpClient client) {
			// Wraps the client so factory.open returns HttpURLConnection objects backed by OkHttp.
			this.factory = new OkUrlFactory(client);
		}

		@Override
		protected HttpURLConnection createConnection(URL url) throws IOException {
			return factory.open(url);
		}
	}
}
