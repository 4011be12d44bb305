/*
 * Loads one page of like messages for a user and returns it as LoveMessageListInfo. Unlike the
 * other paged message managers in this package, it sends no unread count, only an optional
 * user_id, page, and a page_size of 10. clearLoveMessageListByPageTask cancels by the
 * loadLoveMessageListDatas tag.
 */
package com.brinofen.app.manager.profile.message;

import android.content.Context;
import android.text.TextUtils;

import com.brinofen.app.bean.profile.message.LoveMessageListInfo;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/***
 * 加载点赞消息列表相关管理类
 */
public class LoveMessageManager {

	/***
	 * 起始页
	 */
	public static final int FIRST_PAGE = 1;

	/***
	 * 每页数量
	 */
	public static final int PAGE_SIZE = 10;

	/****
	 * 加载第page页点赞的消息列表
	 * 
	 * @param context
	 * @param userID
	 *            用户ID
	 * @param page
	 *            当前页
	 * @param callback
	 */
	public static void loadLoveMessageListDatas(Context context,
			final String userID, final int page,
			GsonHttpRequestProxy.IHttpResponseCallback<LoveMessageListInfo> callback) {

		BaseHttpParams baseHttpParams = new BaseHttpParams(context) {

			@Override
			public void addOtherParams(Map<String, String> params) {

				// A null or empty userID leaves user_id out of the request.
				if (!TextUtils.isEmpty(userID)) {

					params.put("user_id", userID);
				}

				// For page FIRST_PAGE, which is 1, the fields are page=1 and page_size=10.
				params.put("page", String.valueOf(page));

				params.put("page_size", String.valueOf(PAGE_SIZE));
			}
		};

		HttpRequestManager.luanchPostHttpRequest(context,
				"loadLoveMessageListDatas", ServerConfig.NEW_BASE_URL
						+ "/Social/Message/message_love",
				LoveMessageListInfo.class, baseHttpParams, callback);

	}

	/***
	 * 清除加载点赞消息列表的任务
	 */
	public static void clearLoveMessageListByPageTask() {

		HttpRequestManager.cancelHttpRequestByTag("loadLoveMessageListDatas");
	}
}
