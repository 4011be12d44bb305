/*
 * Loads one page of comment messages for a user. The request sends the unread count, the requested
 * page and the fixed PAGE_SIZE of 10, and the reply arrives as CommentMessageListInfo.
 * clearCommentMessageListByPageTask cancels the request by its tag.
 */
package com.brinofen.app.manager.profile.message;

import android.content.Context;
import android.text.TextUtils;

import com.brinofen.app.bean.profile.message.CommentMessageListInfo;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/***
 * 评论消息业务管理类
 */
public class CommentMessageManager {

	/***
	 * 起始页
	 */
	public static final int FIRST_PAGE = 1;

	/***
	 * 每页数量
	 */
	public static final int PAGE_SIZE = 10;

	/***
	 * 加载第page页的评论消息列表
	 * 
	 * @param context
	 * @param userID
	 * @param unReadNum
	 * @param page
	 * @param callback
	 */
	public static void loadCommentMessageListByPage(Context context,
			final String userID, final int unReadNum, final int page,
			GsonHttpRequestProxy.IHttpResponseCallback<CommentMessageListInfo> callback) {

		BaseHttpParams baseHttpParams = new BaseHttpParams(context) {

			@Override
			public void addOtherParams(Map<String, String> params) {

				// TextUtils.isEmpty is true for both null and "", so in either case user_id is
				// left out rather than sent empty.
				if (!TextUtils.isEmpty(userID)) {

					params.put("user_id", userID);
				}

				params.put("num", String.valueOf(unReadNum));

				// For page 3 the fields are page=3 and page_size=10; FIRST_PAGE, which is 1, is
				// the value for the first page.
				params.put("page", String.valueOf(page));

				params.put("page_size", String.valueOf(PAGE_SIZE));
			}
		};

		HttpRequestManager.luanchPostHttpRequest(context,
				"loadCommentMessageListByPage", ServerConfig.NEW_BASE_URL
						+ "/Social/Message/message_comment",
				CommentMessageListInfo.class, baseHttpParams, callback);

	}

	/***
	 * 清除加载第page页的评论消息列表的异步任务
	 */
	public static void clearCommentMessageListByPageTask() {

		HttpRequestManager.cancelHttpRequestByTag("loadCommentMessageListByPage");

	}

}
