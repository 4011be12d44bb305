/*
 * Loads one page of a user's follow list from the idol_fans endpoint. It sends type 2, the viewed
 * user's ID as t_user_id, the viewer's ID as f_user_id, and an auth_code computed from the field
 * names. clearProfileConcernListDatasByPageTask cancels the request through its tag.
 */
package com.brinofen.app.manager.profile;

import android.content.Context;
import android.text.TextUtils;

import com.brinofen.app.bean.profile.FansListInfo;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;
import com.brinofen.app.net.impl.NetImpl;

import java.util.Map;

/**
 * 加载个人中心我的关注列表数据
 */
public class ProfileConcernManager {

	public static final int FIRST_PAGE = 1;

	public static final int PAGE_SIZE = 10;

	/**
	 * 获取关注数据
	 * 
	 * @param context
	 * @param page
	 *            第几页
	 * @param otherId
	 *            别人的user_id
	 * @param userId
	 *            当前用户的user_id
	 * @param callback
	 */
	public static void loadProfileConcernListDatasByPage(Context context,
			final int page, final String otherId, final String userId,
			GsonHttpRequestProxy.IHttpResponseCallback<FansListInfo> callback) {
		BaseHttpParams params = new BaseHttpParams(context) {

			@Override
			public void addOtherParams(Map<String, String> map) {
				map.put("t_user_id", otherId);
				// A missing or empty viewer ID is sent as "0" instead of being left out, so
				// f_user_id is always present.
				if (TextUtils.isEmpty(userId)) {
					map.put("f_user_id", "0");
				} else {
					map.put("f_user_id", userId);
				}
				// type 2 selects the follow list on idol_fans. ProfileFansManager sends type 1 to
				// the same URL for fans.
				map.put("type", String.valueOf(2));
				map.put("page", String.valueOf(page));
				map.put("page_size", String.valueOf(PAGE_SIZE));
				// getAuthCode is passed field names, not values. It names five of the fields put
				// above and leaves out auth_code itself.
				map.put("auth_code", NetImpl.getAuthCode("type","t_user_id","f_user_id","page","page_size"));
			}
		};

		HttpRequestManager.luanchPostHttpRequest(context,
				"loadProfileConcernListDatasByPage", ServerConfig.NEW_BASE_URL
						+ "/Social/SocialRelation/idol_fans",
				FansListInfo.class, params, callback);
	}

	/**
	 * 清除获取关注数据
	 * 
	 */
	public static void clearProfileConcernListDatasByPageTask() {
		HttpRequestManager
				.cancelHttpRequestByTag("loadProfileConcernListDatasByPage");
	}

}
