/*
 * POSTs a user id to the chat coupon endpoint and parses the reply into MartkBaseBean. It sends
 * the request under a fixed tag so that cancelTask can cancel it.
 */
package com.brinofen.app.manager.group;

import android.content.Context;

import com.brinofen.app.bean.marketing.MartkBaseBean;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 聊天中可发送的优惠券
 */
public class ChatMarkCouponManager {

	/**
	 * Shared by loadChatMark and cancelTask; both must use the same string for cancellation to
	 * reach the request.
	 */
	private static final String TAG_LOAD_CHAT_MARK = "loadChatMark";

	public static void loadChatMark(Context context, final String userId,
			GsonHttpRequestProxy.IHttpResponseCallback<MartkBaseBean> callback) {
		// The user id is the only field added to the map that BaseHttpParams supplies.
		BaseHttpParams params = new BaseHttpParams(context) {
			@Override
			public void addOtherParams(Map<String, String> params) {
				params.put("user_id", userId);
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, TAG_LOAD_CHAT_MARK,
				ServerConfig.NEW_BASE_URL + "/Market/UserCoupon/chat_coupon", MartkBaseBean.class, params, callback);
	}

	/**
	 * Cancels every pending request sent under this tag.
	 */
	public static void cancelTask() {
		HttpRequestManager.cancelHttpRequestByTag(TAG_LOAD_CHAT_MARK);
	}
}
