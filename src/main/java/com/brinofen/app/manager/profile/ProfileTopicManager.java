/*
 * Fetches one page of a user's topics from getRelationTopic, sending the caller's page and page
 * size along with both user IDs. cancelTask cancels the request through the loadTopic tag.
 */
package com.brinofen.app.manager.profile;

import android.content.Context;

import com.brinofen.app.bean.profile.ProfileTopicBase;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 话题列表
 * 
 * 
 */
public class ProfileTopicManager {

	/**
	 * loadTopic does not read this field; it sends its pageSize argument, so callers can pass this
	 * value as that argument.
	 */
	public static int PAGE_SIZE = 10;

	/**
	 * 
	 * @param userId
	 *            自己的user_id
	 * @param tUserId
	 *            别人的user_id
	 * @param page
	 *            当前页码
	 * @param pageSize
	 *            每页条目数
	 * @return void
	 */
	public static void loadTopic(Context context, final String userId,
			final String tUserId,final int page,final int pageSize,
			GsonHttpRequestProxy.IHttpResponseCallback<ProfileTopicBase> callback) {
		BaseHttpParams params = new BaseHttpParams(context) {

			@Override
			public void addOtherParams(Map<String, String> map) {
				map.put("user_id", userId);
				map.put("t_user_id", tUserId);
				map.put("page", String.valueOf(page));
				// pageSize comes from the argument and is not checked, so zero or negative sizes
				// are sent unchanged; for example, 0 becomes "0".
				map.put("page_size" , String.valueOf(pageSize));
			}
		};

		HttpRequestManager.luanchPostHttpRequest(context,
				"loadTopic", ServerConfig.NEW_BASE_URL
						+ "/Social/Favorite/getRelationTopic",
				ProfileTopicBase.class, params, callback);
	}

	public static void cancelTask() {
		HttpRequestManager.cancelHttpRequestByTag("loadTopic");
	}

}
