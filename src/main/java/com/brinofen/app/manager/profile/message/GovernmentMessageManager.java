/*
 * Loads one page of system notice messages and passes them to the callback as
 * GovernmentMessageListInfo. The fields match the activity-earnings request: optional user_id,
 * unread count, page and fixed page_size; only the path and tag differ.
 * clearGovernmentMessageByPageTask cancels a pending request by the same tag.
 */
package com.brinofen.app.manager.profile.message;

import android.content.Context;
import android.text.TextUtils;

import com.brinofen.app.bean.profile.message.GovernmentMessageListInfo;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/***
 * 系统公告消息管理类
 */
public class GovernmentMessageManager {

	/***
	 * 起始页
	 */
	public static final int FIRST_PAGE = 1;

	/***
	 * 每页数量
	 */
	public static final int PAGE_SIZE = 10;

	/***
	 * 加载第page页的系统公告消息列表
	 * 
	 * @param context
	 * @param page
	 * @param userID
	 * @param unReadNum
	 * @param callback
	 */
	public static void loadGovernmentMessageByPage(Context context,
			final int page, final String userID, final int unReadNum,
			GsonHttpRequestProxy.IHttpResponseCallback<GovernmentMessageListInfo> callback) {

		BaseHttpParams baseHttpParams = new BaseHttpParams(context) {

			@Override
			public void addOtherParams(Map<String, String> params) {

				if (!TextUtils.isEmpty(userID)) {

					params.put("user_id", userID);
				}

				// unReadNum is sent in decimal form as num. For 5 unread messages and page 2, the
				// fields are num=5, page=2 and page_size=10.
				params.put("num", String.valueOf(unReadNum));

				params.put("page", String.valueOf(page));

				params.put("page_size", String.valueOf(PAGE_SIZE));
			}
		};

		HttpRequestManager.luanchPostHttpRequest(context,
				"loadGovernmentMessageByPage", ServerConfig.NEW_BASE_URL
						+ "/Social/Message/message_notice",
				GovernmentMessageListInfo.class, baseHttpParams, callback);

	}

	/***
	 * 清除获取消息列表异步任务
	 */
	public static void clearGovernmentMessageByPageTask() {

		// This string must stay equal to the tag given to luanchPostHttpRequest above, or this
		// call will not target that request.
		HttpRequestManager.cancelHttpRequestByTag("loadGovernmentMessageByPage");
	}
}
