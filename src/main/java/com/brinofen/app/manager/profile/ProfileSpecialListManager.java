/*
 * Fetches one page of a user's favourite specials from getRelationFavs, sending both the viewer's
 * and the viewed user's IDs. cancelTask cancels the request through the loadSpecialList tag.
 */
package com.brinofen.app.manager.profile;

import android.content.Context;

import com.brinofen.app.bean.find.ProfileSpecialBase;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 专题列表
 * 
 * 
 */
public class ProfileSpecialListManager {

	/**
	 * A public mutable static, so page_size is whatever value it holds when addOtherParams runs.
	 */
	public static int PAGE_SIZE = 10;

	/**
	 * 获取专题列表
	 * @param context
	 * @param userId
	 *            自己的user_id
	 * @param tUserId
	 *            别人的user_id
	 * @param page
	 *            当前页码
	 * @param num
	 *            未使用，每页条目数取 PAGE_SIZE
	 * @return void
	 */
	public static void loadSpecialList(Context context, final String userId,
			final String tUserId,final int page,final int num,
			GsonHttpRequestProxy.IHttpResponseCallback<ProfileSpecialBase> callback) {
		BaseHttpParams params = new BaseHttpParams(context) {

			@Override
			public void addOtherParams(Map<String, String> map) {
				// Both IDs are put without any check, so null or empty values are not replaced by
				// "0" as they are in the fans and follow lists.
				map.put("user_id", userId);
				map.put("t_user_id", tUserId);
				map.put("page", String.valueOf(page));
				map.put("page_size" ,String.valueOf(PAGE_SIZE));
			}
		};

		HttpRequestManager.luanchPostHttpRequest(context,
				"loadSpecialList", ServerConfig.NEW_BASE_URL
						+ "/Social/Favorite/getRelationFavs",
				ProfileSpecialBase.class, params, callback);
	}

	public static void cancelTask() {
		HttpRequestManager.cancelHttpRequestByTag("loadSpecialList");
	}

}
