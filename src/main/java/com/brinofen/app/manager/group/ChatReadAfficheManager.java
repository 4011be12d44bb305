/*
 * POSTs a user id, chat group id and comma-separated announcement ids to the read-announcement
 * endpoint and parses the reply into BaseBean.
 */
package com.brinofen.app.manager.group;

import android.content.Context;

import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 群聊公告设为已读
 */
public class ChatReadAfficheManager {

	/**
	 * @param context 上下文
	 * @param userId 用户id
	 * @param groupId 聊天群id
	 * @param ids 已读公告id，以逗号分隔
	 */
	public static void loadReadAffiche(Context context, final String userId, final String groupId, final String ids,
			GsonHttpRequestProxy.IHttpResponseCallback<BaseBean> callback) {
		// The ids string is sent exactly as the caller joined it, with no splitting or checking
		// here.
		BaseHttpParams params = new BaseHttpParams(context) {
			@Override
			public void addOtherParams(Map<String, String> params) {
				params.put("user_id", userId);
				params.put("groupid", groupId);
				params.put("ids", ids);
			}
		};
		// The tag is an inline literal with no cancel method here, so cancelling this request
		// needs the same string elsewhere.
		HttpRequestManager.luanchPostHttpRequest(context, "loadReadAffiche",
				ServerConfig.NEW_BASE_URL + "/Social/Chatgroup/read_affiche", BaseBean.class, params, callback);
	}
}
