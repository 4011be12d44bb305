/*
 * Loads one page of activity-earnings messages, sending the same fields as the comment and notice
 * managers: an optional user_id, the unread count as num, page, and a fixed page_size of 10. The
 * reply is parsed as EarningMessageListInfo, and clearActMessageByPageTask cancels a pending
 * request by the loadActMessageByPage tag.
 */
package com.brinofen.app.manager.profile.message;

import android.content.Context;
import android.text.TextUtils;

import com.brinofen.app.bean.profile.message.EarningMessageListInfo;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/***
 * 活动收益消息相关的管理类
 */
public class EarningMessageManager {

	/***
	 * 起始页
	 */
	public static final int FIRST_PAGE = 1;

	/***
	 * 每页数量
	 */
	public static final int PAGE_SIZE = 10;

	/***
	 * 加载第page页的活动消息列表
	 * 
	 * @param context
	 * @param page
	 * @param userID
	 * @param unReadNum
	 * @param callback
	 */
	public static void loadActMessageByPage(Context context, final int page,
			final String userID, final int unReadNum,
			GsonHttpRequestProxy.IHttpResponseCallback<EarningMessageListInfo> callback) {

		// Parameters come in the order page, userID, unReadNum, unlike CommentMessageManager. page
		// and unReadNum are both int, so swapped arguments still compile.
		BaseHttpParams baseHttpParams = new BaseHttpParams(context) {

			@Override
			public void addOtherParams(Map<String, String> params) {

				// A null or empty userID leaves user_id out of the request.
				if (!TextUtils.isEmpty(userID)) {

					params.put("user_id", userID);
				}

				params.put("num", String.valueOf(unReadNum));

				params.put("page", String.valueOf(page));

				params.put("page_size", String.valueOf(PAGE_SIZE));
			}
		};

		HttpRequestManager.luanchPostHttpRequest(context,
				"loadActMessageByPage", ServerConfig.NEW_BASE_URL
						+ "/Social/Message/message_activity",
				EarningMessageListInfo.class, baseHttpParams, callback);

	}

	/***
	 * 清除获取消息列表异步任务
	 */
	public static void clearActMessageByPageTask() {

		HttpRequestManager.cancelHttpRequestByTag("loadActMessageByPage");
	}

}
