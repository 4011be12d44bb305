/*
 * Wraps two paged POST list requests whose responses both parse into FansListInfo. One loads a
 * user's fans from idol_fans with type 1, and the other loads the users who liked a share from
 * love_list. Each request has its own tag and its own cancel method. The love list takes no viewer
 * ID argument and reads login state from ZinTaoApplication instead.
 */
package com.brinofen.app.manager.profile;

import android.content.Context;
import android.text.TextUtils;

import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.profile.FansListInfo;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 获取数据及清除数据
 * 
 * 
 */
public class ProfileFansManager {
	public static final int FIRST_PAGE = 1;

	public static final int PAGE_SIZE = 10;

	/**
	 * 获取粉丝列表数据
	 * 
	 * @param page
	 *            第几页 ; 请求参数 : type=获取的类型 , 1 粉丝 2 关注 ,
	 *            page_size=每页返回的条目数量=10 , t_user_id=他人ID , f_user_id=自己ID
	 */
	public static void loadProfileFansListDatasByPage(Context context,
			final int page, final String otherId, final String userId,
			GsonHttpRequestProxy.IHttpResponseCallback<FansListInfo> callback) {
		BaseHttpParams params = new BaseHttpParams(context) {

			@Override
			public void addOtherParams(Map<String, String> map) {
				map.put("t_user_id", otherId);
				// As in the follow list, a null or empty viewer ID becomes "0", so f_user_id is
				// always sent.
				if (TextUtils.isEmpty(userId)) {
					map.put("f_user_id", "0");
				} else {
					map.put("f_user_id", userId);
				}
				// type 1 asks idol_fans for fans; the follow list sends 2 to the same URL. This
				// request adds no auth_code field.
				map.put("type", String.valueOf(1));
				map.put("page", String.valueOf(page));
				map.put("page_size", String.valueOf(PAGE_SIZE));
			}
		};

		HttpRequestManager.luanchPostHttpRequest(context,
				"loadProfileFansListDatasByPage", ServerConfig.NEW_BASE_URL
						+ "/Social/SocialRelation/idol_fans", FansListInfo.class,
				params, callback);
	}

	/**
	 * 展示页喜欢人列表
	 * 
	 * @param context
	 * @param shareId
	 *            分享ID
	 * @param page
	 *            当前页码
	 * @param callback
	 */
	public static void loadDisplayLoveList(Context context,
			final  String shareId, final int page,
			GsonHttpRequestProxy.IHttpResponseCallback<FansListInfo> callback) {
		BaseHttpParams params = new BaseHttpParams(context) {

			@Override
			public void addOtherParams(Map<String, String> map) {
				map.put("share_id", shareId);
				// f_user_id is added only for a logged-in user, read from application state when
				// addOtherParams runs. A guest request leaves the key out rather than sending "0".
				if (ZinTaoApplication.isLogin()) {
					map.put("f_user_id", ZinTaoApplication.getUserId_2());
				}
				map.put("page" , String.valueOf(page));
		        map.put("page_size" , String.valueOf(PAGE_SIZE));
			}
		};

		HttpRequestManager.luanchPostHttpRequest(context,
				"loadDisplayLoveList", ServerConfig.NEW_BASE_URL
						+ "/Social/ShareShow/love_list", FansListInfo.class,
				params, callback);
	}

	/**
	 * 清空粉丝列表数据
	 */
	public static void clearProfileFansListDatasByPageTask() {
		HttpRequestManager
				.cancelHttpRequestByTag("loadProfileFansListDatasByPage");
	}

	/**
	 * 清空展示页喜欢人列表
	 */
	public static void cancelTask() {
		// Cancels only the love-list tag; the fans list request is cancelled by the method above.
		HttpRequestManager.cancelHttpRequestByTag("loadDisplayLoveList");
	}

}
