/*
 * HTTP client built on HttpURLConnection. Each call runs onStart on the main thread, performs the
 * request on a cached pool of daemon threads, and posts onSuccess or onFailure back to the main
 * thread. A request sends the unexpired stored cookies whose domain matches its host, and
 * Set-Cookie headers in the response are saved for later calls. A POST body is a URL-encoded form,
 * or multipart/form-data when files are present. The executor and the default cookie store are
 * static, so they are shared by every instance unless configCookieStore sets another store on an
 * instance.
 */
package com.brinofen.app.http.afinal;

import android.os.Handler;
import android.os.Looper;

import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpResponseException;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.cookie.BasicClientCookie;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 旧版接口的HTTP客户端：在后台线程发送GET/POST（表单或multipart），
 * 回调AjaxCallBack的onStart/onSuccess/onFailure都在主线程。
 * 响应里的cookie保存在cookie store中，之后的请求带上。
 */
public class FinalHttp {

	/**
	 * Applies to connecting and to each read separately, in milliseconds.
	 */
	private static final int TIMEOUT = 15000;
	private static final String CHARSET = "UTF-8";

	/**
	 * Default store shared by all instances, so a cookie set by one response is sent by later
	 * requests to a matching host.
	 */
	private static final BasicCookieStore sCookieStore = new BasicCookieStore();

	/**
	 * Bound to the main looper, so runnables posted here run on the UI thread.
	 */
	private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

	/**
	 * A cached pool creates threads on demand with no upper limit and reuses idle ones. Daemon
	 * threads do not keep the VM alive.
	 */
	private static final ExecutorService sExecutor = Executors.newCachedThreadPool(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "FinalHttp");
			thread.setDaemon(true);
			return thread;
		}
	});

	/**
	 * Each instance starts with the shared store. The static get and post helpers create a new
	 * instance for every call, so they always use the shared store.
	 */
	private CookieStore cookieStore = sCookieStore;

	/**
	 * 请求之间共用的cookie
	 */
	public static CookieStore getCookieStore() {
		return sCookieStore;
	}

	/**
	 * Affects only requests sent through this instance, such as the instance method post(url,
	 * AjaxParams, callBack).
	 */
	public void configCookieStore(CookieStore cookieStore) {
		this.cookieStore = cookieStore;
	}

	public static void get(String url, AjaxCallBack<String> callBack) {
		new FinalHttp().send("GET", url, null, null, null, callBack);
	}

	/**
	 * 参数拼到url的查询串中，请求头取自params
	 */
	public static void get(String url, HttpRequestParams params, AjaxCallBack<String> callBack) {
		// The string from params.toString() is appended to the url exactly as returned, with no
		// separator added here.
		new FinalHttp().send("GET", url + params.toString(), params.getHeaderParams(), null, null, callBack);
	}

	/**
	 * 以表单提交params，含文件时以multipart/form-data提交
	 */
	public static void post(String url, HttpRequestParams params, AjaxCallBack<String> callBack) {
		new FinalHttp().send("POST", url, params.getHeaderParams(), params.getRequestParams(), params.getFileParams(), callBack);
	}

	/**
	 * 提交AjaxParams，含文件时以multipart/form-data提交
	 */
	public void post(String url, AjaxParams params, AjaxCallBack<String> callBack) {
		// Sends no extra headers and uses this instance's cookie store.
		send("POST", url, null, params.getUrlParams(), params.getFileParams(), callBack);
	}

	private void send(final String method, final String url, final Map<String, String> headers,
			final Map<String, String> fields, final Map<String, File> files, final AjaxCallBack<String> callBack) {
		// onStart runs immediately when called on the main thread and is otherwise posted first.
		// Either way, it comes before the result callback, which is posted only after the network
		// work.
		runOnMain(new Runnable() {
			@Override
			public void run() {
				if (callBack != null) {
					callBack.onStart();
				}
			}
		});
		sExecutor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					execute(method, url, headers, fields, files, callBack);
				} catch (final IOException e) {
					// IOExceptions, such as timeouts, unknown hosts or a malformed URL, are
					// reported with code 0 because there is no HTTP status.
					deliverFailure(callBack, e, 0, e.getMessage());
				}
			}
		});
	}

	/**
	 * Runs on a pool thread. It sets timeouts, headers and cookies, writes the body for POST, then
	 * reads the status and body and posts the outcome. The connection is disconnected in finally
	 * even when an exception is thrown.
	 */
	private void execute(String method, String url, Map<String, String> headers, Map<String, String> fields,
			Map<String, File> files, final AjaxCallBack<String> callBack) throws IOException {
		URL target = new URL(url);
		HttpURLConnection conn = (HttpURLConnection) target.openConnection();
		try {
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod(method);
			if (headers != null) {
				for (Map.Entry<String, String> header : headers.entrySet()) {
					conn.setRequestProperty(header.getKey(), header.getValue());
				}
			}
			// Added after the caller's headers, so when the store has matching cookies this
			// replaces any Cookie header the caller supplied.
			String cookie = buildCookieHeader(target.getHost());
			if (cookie.length() > 0) {
				conn.setRequestProperty("Cookie", cookie);
			}
			if ("POST".equals(method)) {
				conn.setDoOutput(true);
				// Any file at all switches the request to multipart, and the text fields are then
				// sent as parts too.
				if (files != null && !files.isEmpty()) {
					writeMultipart(conn, fields, files);
				} else {
					byte[] body = encodeForm(fields).getBytes(CHARSET);
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + CHARSET);
					// The length is the count of encoded UTF-8 bytes, not characters, so the body
					// is streamed with an exact Content-Length.
					conn.setFixedLengthStreamingMode(body.length);
					OutputStream out = conn.getOutputStream();
					out.write(body);
					out.close();
				}
			}
			// Sends the request if it has not been sent yet and blocks until the status line
			// arrives.
			final int code = conn.getResponseCode();
			// Cookies are saved before the status is checked, so error responses can still set
			// cookies.
			saveCookies(conn, target.getHost());
			// The error stream can be null when there is no body, which gives an empty string
			// below.
			InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
			final String body = in == null ? "" : readAll(in);
			// Only 2xx counts as success, so a 304 or a redirect that is not followed goes to
			// onFailure.
			if (code >= 200 && code < 300) {
				runOnMain(new Runnable() {
					@Override
					public void run() {
						if (callBack != null) {
							callBack.onSuccess(body);
						}
					}
				});
			} else {
				String message = conn.getResponseMessage();
				// The message is the body when it is not empty, otherwise the reason phrase; for
				// example, a 404 with an empty body gives the server's phrase such as "Not Found".
				deliverFailure(callBack, new HttpResponseException(code, message), code,
						body.length() > 0 ? body : message);
			}
		} finally {
			conn.disconnect();
		}
	}

	private void deliverFailure(final AjaxCallBack<String> callBack, final Throwable t, final int code,
			final String msg) {
		runOnMain(new Runnable() {
			@Override
			public void run() {
				if (callBack != null) {
					callBack.onFailure(t, code, msg);
				}
			}
		});
	}

	private static void runOnMain(Runnable runnable) {
		// Runs inline when already on the main thread, otherwise posts to it.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			runnable.run();
		} else {
			sMainHandler.post(runnable);
		}
	}

	/**
	 * Joins the fields as key=value pairs separated by '&', both URL-encoded in UTF-8, in map
	 * order. For example, {a:"x y", b:"1&2"} gives a=x+y&b=1%262. A null or empty map gives "".
	 */
	static String encodeForm(Map<String, String> fields) throws UnsupportedEncodingException {
		StringBuilder sb = new StringBuilder();
		if (fields != null) {
			for (Map.Entry<String, String> field : fields.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(field.getKey(), CHARSET)).append('=')
						.append(URLEncoder.encode(field.getValue(), CHARSET));
			}
		}
		return sb.toString();
	}

	private static void writeMultipart(HttpURLConnection conn, Map<String, String> fields, Map<String, File> files)
			throws IOException {
		// The boundary is a fixed prefix plus the current time in milliseconds, and it must not
		// occur inside any part's content.
		String boundary = "----FinalHttp" + System.currentTimeMillis();
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		// A chunk length of 0 selects the default chunk size, so the total size of the files need
		// not be known in advance.
		conn.setChunkedStreamingMode(0);
		DataOutputStream out = new DataOutputStream(conn.getOutputStream());
		if (fields != null) {
			for (Map.Entry<String, String> field : fields.entrySet()) {
				// Each text field is one part: a boundary line, a Content-Disposition header with
				// the name, a blank line, then the UTF-8 value and CRLF.
				out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + field.getKey()
						+ "\"\r\n\r\n").getBytes(CHARSET));
				out.write(field.getValue().getBytes(CHARSET));
				out.write("\r\n".getBytes(CHARSET));
			}
		}
		for (Map.Entry<String, File> file : files.entrySet()) {
			// Each file part carries the file's name and a generic binary type, and the file is
			// streamed in 8 KB chunks.
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + file.getKey()
					+ "\"; filename=\"" + file.getValue().getName()
					+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(CHARSET));
			InputStream in = new FileInputStream(file.getValue());
			try {
				byte[] buffer = new byte[8192];
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
			} finally {
				in.close();
			}
			out.write("\r\n".getBytes(CHARSET));
		}
		// The closing delimiter is the boundary followed by "--".
		out.write(("--" + boundary + "--\r\n").getBytes(CHARSET));
		out.close();
	}

	/**
	 * Reads the stream to its end and decodes it as UTF-8 whatever charset the response declares,
	 * closing the stream even if reading fails.
	 */
	private static String readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return out.toString(CHARSET);
		} finally {
			in.close();
		}
	}

	/**
	 * Builds "n1=v1; n2=v2" from stored cookies that are unexpired and whose domain matches the
	 * host; paths are not checked. Returns "" when none match, and the Cookie header is then
	 * skipped.
	 */
	private String buildCookieHeader(String host) {
		StringBuilder sb = new StringBuilder();
		Date now = new Date();
		for (Cookie cookie : cookieStore.getCookies()) {
			if (cookie.isExpired(now) || !domainMatches(cookie.getDomain(), host)) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append("; ");
			}
			sb.append(cookie.getName()).append('=').append(cookie.getValue());
		}
		return sb.toString();
	}

	/**
	 * A null domain matches any host. A leading dot is dropped, then the host must equal the
	 * domain or end with "." plus the domain, ignoring case. For example, ".example.com" matches
	 * api.example.com and example.com but not badexample.com.
	 */
	private static boolean domainMatches(String domain, String host) {
		if (domain == null) {
			return true;
		}
		String d = domain.startsWith(".") ? domain.substring(1) : domain;
		return host.equalsIgnoreCase(d) || host.toLowerCase().endsWith("." + d.toLowerCase());
	}

	private void saveCookies(HttpURLConnection conn, String host) {
		List<String> values = conn.getHeaderFields().get("Set-Cookie");
		if (values == null) {
			return;
		}
		for (String value : values) {
			try {
				for (HttpCookie httpCookie : HttpCookie.parse(value)) {
					// Cookies that name a domain not covering the request host are dropped.
					if (httpCookie.getDomain() != null && !domainMatches(httpCookie.getDomain(), host)) {
						continue;
					}
					BasicClientCookie cookie = new BasicClientCookie(httpCookie.getName(), httpCookie.getValue());
					// A missing domain defaults to the request host, and a missing path defaults
					// to "/".
					cookie.setDomain(httpCookie.getDomain() == null ? host : httpCookie.getDomain());
					cookie.setPath(httpCookie.getPath() == null ? "/" : httpCookie.getPath());
					// Max-Age is in seconds, so 3600 gives now plus 3,600,000 ms. The -1 default
					// leaves the expiry unset, which makes a session cookie.
					if (httpCookie.getMaxAge() >= 0) {
						cookie.setExpiryDate(new Date(System.currentTimeMillis() + httpCookie.getMaxAge() * 1000));
					}
					// BasicCookieStore removes any stored cookie with the same name, domain and
					// path and does not keep a cookie that has already expired, so Max-Age 0
					// deletes the cookie.
					cookieStore.addCookie(cookie);
				}
			} catch (IllegalArgumentException e) {
				// 无法解析的Set-Cookie忽略
			}
		}
	}
}
