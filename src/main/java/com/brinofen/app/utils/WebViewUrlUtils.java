/*
 * Decides how URLs met in a WebView are handled: interceptUrl returns true for URLs containing any
 * of a fixed set of path or query fragments, and loadOrOpenInBrowser keeps same-host URLs in the
 * WebView while handing all others to an external ACTION_VIEW activity. The host comparison goes
 * through isSameHost, which parses both strings with Uri and compares their hosts without regard
 * to case.
 */
package com.brinofen.app.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.brinofen.app.help.log.Logger;

/**
 * 类说明： WebView的url 拦截处理工具类
 */
public class WebViewUrlUtils {
	/**
	 * 点击用客户端打开中间一件事情
	 */
	public static boolean interceptUrl(String url) {
		/* 官方导读 */
		if (url.contains("share/detail")) {
			return true;
		}
		/*团购内容*/
		if (url.contains("groupondetail/sale")) {
			return true;
		}
		/*心得口碑*/
		if (url.contains("reputationdetail2/detail")) {
			return true;
		}
		/* 品牌宣传页 */
		if (url.contains("brand/share")) {
			return true;
		}
   		/* 商城体验店 */
		if (url.contains("store/index")) {
			return true;
		}
   		/* app分享页活动 */
		if (url.contains("pointe/index")) {
			return true;
		}
   		/* 今日推荐页分享的宝贝 */
		if (url.contains("appShare")) {
			return true;
		}
   		/* 分享宝贝到朋友圈用的分享页 */
		if (url.contains("hp/hpshare")) {
			return true;
		}
		/*品牌故事，内容处理和分享*/
		if(url.contains("tenantId=")){
			return true;
		}
		/*接力官论文（知识）点时*/
		if(url.contains("OfficialEssays")){
			return true;
		}
		// Each check is a plain substring test anywhere in the URL, so a fragment inside a query
		// value also matches; a null url throws on the first contains call.
		return false;
	}

	/**
	 * url与other是否同一主机(忽略大小写); 任一为空或没有主机时为false
	 */
	public static boolean isSameHost(String url, String other) {
		if (TextUtils.isEmpty(url) || TextUtils.isEmpty(other)) {
			return false;
		}
		String host = Uri.parse(url).getHost();
		return host != null && host.equalsIgnoreCase(Uri.parse(other).getHost());
	}

	/**
	 * 与host同一主机的url在webView中加载, 其它的用浏览器打开; 没有浏览器时只记日志
	 */
	public static void loadOrOpenInBrowser(Activity activity, WebView webView, String url, String host) {
		if (isSameHost(url, host)) {
			webView.loadUrl(url);
		} else {
			try {
				// A URL with a different host, or none at all, leaves the app here; when no
				// activity can handle it the failure is only logged and not rethrown.
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} catch (ActivityNotFoundException e) {
				Logger.e("无法打开url>>>>>>>>>>>" + url);
			}
		}
	}
}
