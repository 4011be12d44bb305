/*
 * Groups message-center requests that are not paged lists: the unread-count summary, deleting one
 * message, and fetching chat group members. Each builds an anonymous BaseHttpParams with its
 * fields and posts to NEW_BASE_URL with a tag and a reply class. Cancel methods exist for the
 * unread-count and delete requests, each keyed by its tag string.
 */
package com.brinofen.app.manager.profile.message;

import android.content.Context;
import android.text.TextUtils;

import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.profile.message.MembersListInfo;
import com.brinofen.app.bean.profile.message.MessageNumInfo;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/***
 * 消息相关业务管理类
 */
public class MessageManager {

	/***
	 * 获取未读消息数量
	 */
	public static void updateMessageNum(Context context, final String userID,
			GsonHttpRequestProxy.IHttpResponseCallback<MessageNumInfo> callback) {

		BaseHttpParams baseHttpParams = new BaseHttpParams(context) {

			@Override
			public void addOtherParams(Map<String, String> params) {

				// With no userID the request carries no fields of its own.
				if (!TextUtils.isEmpty(userID)) {

					params.put("user_id", userID);
				}

			}
		};

		HttpRequestManager.luanchPostHttpRequest(context, "updateMessageNum",
				ServerConfig.NEW_BASE_URL + "/Social/Message/message_statistics",
				MessageNumInfo.class, baseHttpParams, callback);
	}

	/***
	 * 删除消息
	 */
	public static void deleteMessageById(Context context, final String messageID,
			final String msId, final String userID, final int category,
			GsonHttpRequestProxy.IHttpResponseCallback<BaseBean> callback) {

		BaseHttpParams baseHttpParams = new BaseHttpParams(context) {

			@Override
			public void addOtherParams(Map<String, String> params) {

				// ms_id and message_id are sent on every call, while user_id is added only when
				// userID is non-empty.
				params.put("ms_id", msId);

				if (!TextUtils.isEmpty(userID)) {

					params.put("user_id", userID);
				}

				params.put("message_id", messageID);

				// category goes out as its decimal string under the key cate.
				params.put("cate", String.valueOf(category));

			}
		};

		HttpRequestManager.luanchPostHttpRequest(context, "deleteMessageById",
				ServerConfig.NEW_BASE_URL + "/Social/Message/message_delete",
				BaseBean.class, baseHttpParams, callback);
	}

	public static void getChatRoomMembers(Context context ,final String userID,
			final String groupid ,final String page , final String page_size,
			GsonHttpRequestProxy.IHttpResponseCallback<MembersListInfo>callback){
		
		BaseHttpParams baseHttpParams = new BaseHttpParams(context) {
			
			@Override
			public void addOtherParams(Map<String, String> params) {
				// Every field depends on this check: when userID is null or empty, groupid, page
				// and page_size are left out as well, not just user_id.
				if (!TextUtils.isEmpty(userID)) {
					
					params.put("user_id", userID);
					
					params.put("groupid", groupid);
					
					// page and page_size arrive as strings and are sent as given, unlike the int
					// page numbers used elsewhere in this package.
					params.put("page", page);
					
					params.put("page_size", page_size);
				}
				
			}
		};
		
		HttpRequestManager.luanchPostHttpRequest(context,
				"getChatRoomMembers", ServerConfig.NEW_BASE_URL
				+ "/Social/Chatgroup/getmembers", MembersListInfo.class, baseHttpParams, callback);
	}
	/***
	 * 取消获取未读消息数量异步任务
	 */
	public static void clearUpdateMessageNumTask() {

		HttpRequestManager.cancelHttpRequestByTag("updateMessageNum");

	}

	/***
	 * 取消删除消息的异步任务
	 */
	public static void clearDeleteMessageByIdTask() {

		HttpRequestManager.cancelHttpRequestByTag("deleteMessageById");

	}

}
