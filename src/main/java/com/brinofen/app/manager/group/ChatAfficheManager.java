/*
 * POSTs a user id and chat group id to the announcement endpoint and parses the reply into
 * ChatTipsBaseBean. It sends the request under a fixed tag so that cancelTask can cancel it.
 */
package com.brinofen.app.manager.group;

import android.content.Context;

import com.brinofen.app.bean.group.ChatTipsBaseBean;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 群聊公告
 */
public class ChatAfficheManager {

	/**
	 * Shared by loadAffiche and cancelTask, so cancelTask cancels any pending request started by
	 * loadAffiche.
	 */
	private static final String TAG_LOAD_AFFICHE = "loadAffiche";

	/**
	 * 取群聊未读公告
	 * @param context 上下文
	 * @param userId 用户id
	 * @param groupId 聊天群id
	 */
	public static void loadAffiche(Context context, final String userId, final String groupId,
			GsonHttpRequestProxy.IHttpResponseCallback<ChatTipsBaseBean> callback) {
		// BaseHttpParams calls addOtherParams with its map, and this adds only the fields specific
		// to this request.
		BaseHttpParams params = new BaseHttpParams(context) {
			@Override
			public void addOtherParams(Map<String, String> params) {
				params.put("user_id", userId);
				params.put("groupid", groupId);
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, TAG_LOAD_AFFICHE,
				ServerConfig.NEW_BASE_URL + "/Social/Chatgroup/get_affiche", ChatTipsBaseBean.class, params, callback);
	}

	/**
	 * Cancels every request with this tag, including those from earlier loadAffiche calls.
	 */
	public static void cancelTask() {
		HttpRequestManager.cancelHttpRequestByTag(TAG_LOAD_AFFICHE);
	}
}
