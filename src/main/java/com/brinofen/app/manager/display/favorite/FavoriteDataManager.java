/*
 * Wraps three POST calls on the contents of favorite folders: paging through one folder's items,
 * removing an item, and adding an item to a folder. Each request method fills its fields in an
 * anonymous BaseHttpParams and posts to a fixed path under ServerConfig.NEW_BASE_URL. It registers
 * the request under a string tag, and the matching clear method cancels by that same string, so
 * the two literals must change together.
 */
package com.brinofen.app.manager.display.favorite;

import android.content.Context;
import android.text.TextUtils;

import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.display.favorite.FavoriteDataDelResultInfo;
import com.brinofen.app.bean.display.favorite.FavoriteDetailInfo;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy.IHttpResponseCallback;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

public class FavoriteDataManager {

	/**
	 * Sent as page_size on every folder-contents request; the page number itself comes from the
	 * caller, starting at FIRST_PAGE.
	 */
	public static final int PAGE_SIZE = 10;
	public static final int FIRST_PAGE = 1;

	/**
	 * 按Id加载对应的收藏夹的数据
	 * 
	 * @param context
	 * @param userId
	 * @param taUserId
	 * @param faId
	 *            收藏夹的id
	 * @param page
	 * @param callback
	 */
	public static void loadFavoriteDatasById(Context context, final String userId,final String taUserId,
			final String faId, final int page,
			IHttpResponseCallback<FavoriteDetailInfo> callback) {
		BaseHttpParams httpParams = new BaseHttpParams(context) {
			@Override
			public void addOtherParams(Map<String, String> params) {
				params.put("fa_id", faId);
				// t_user_id and user_id are each sent only when non-empty. TextUtils.isEmpty
				// treats null and "" alike, so either case leaves the key out rather than sending
				// a blank value.
				if (!TextUtils.isEmpty(taUserId)){
					params.put("t_user_id", taUserId);
				}
				if (!TextUtils.isEmpty(userId)){
					params.put("user_id", userId);
				}
				// The int page becomes text because the parameter map holds Strings; page 1 with
				// PAGE_SIZE 10 sends page=1 and page_size=10.
				params.put("page", String.valueOf(page));
				params.put("page_size", String.valueOf(PAGE_SIZE));
			}
		};
		final String tag = "loadFavoriteDatasById";
		final String url = ServerConfig.NEW_BASE_URL
				+ "/Social/Favorite/get_favorite_list";
		HttpRequestManager.luanchPostHttpRequest(context, tag, url,
				FavoriteDetailInfo.class, httpParams, callback);
	}

	/**
	 * Cancels by the same tag string used in loadFavoriteDatasById; renaming one literal without
	 * the other leaves those loads uncancellable here.
	 */
	public static void clearLoadFavoriteDatasByIdTask() {
		final String tag = "loadFavoriteDatasById";
		HttpRequestManager.cancelHttpRequestByTag(tag);
	}

	/**
	 * 为某条数据删除收藏
	 * 
	 * @param context
	 * @param userId
	 * @param shareId
	 *            数据的id
	 * @param pic
	 * @param callback
	 */
	public static void deleteFavoriteDatas(Context context, final String userId,
			final String shareId, final String pic,
			IHttpResponseCallback<FavoriteDataDelResultInfo> callback) {
		BaseHttpParams httpParams = new BaseHttpParams(context) {
			@Override
			public void addOtherParams(Map<String, String> params) {
				if (!TextUtils.isEmpty(userId)){
					params.put("user_id", userId);
				}
				// Unlike user_id, share_id and pic are put without an emptiness check, so whatever
				// the caller passes goes into the map.
				params.put("share_id", shareId);
				params.put("pic", pic);
			}
		};
		final String tag = "deleteFavoriteDatas";
		final String url = ServerConfig.NEW_BASE_URL
				+ "/Social/Favorite/del_favorite_list";
		HttpRequestManager.luanchPostHttpRequest(context, tag, url,
				FavoriteDataDelResultInfo.class, httpParams, callback);
	}

	public static void clearDeleteFavoriteDatasTask() {
		final String tag = "deleteFavoriteDatas";
		HttpRequestManager.cancelHttpRequestByTag(tag);
	}

	/**
	 * 为某条数据添加收藏
	 * 
	 * @param context
	 * @param id
	 *            收藏夹id
	 * @param shareId
	 *            数据id
	 * @param pic
	 *            数据中带有的图片的id
	 * @param callback
	 */
	public static void addFavoriteDatas(Context context, final String id,
			final String shareId, final String pic, final String userId,
			IHttpResponseCallback<BaseBean> callback) {
		BaseHttpParams httpParams = new BaseHttpParams(context) {
			@Override
			public void addOtherParams(Map<String, String> params) {
				if (!TextUtils.isEmpty(userId)){
					params.put("user_id", userId);
				}
				// The folder id arrives as the parameter named id but is sent under fa_id, the
				// same key the folder-contents load uses.
				params.put("fa_id", id);
				params.put("share_id", shareId);
				params.put("pic", pic);
			}
		};
		final String tag = "addFavoriteDatas";
		final String url = ServerConfig.NEW_BASE_URL
				+ "/Social/Favorite/add_favorite_list";
		HttpRequestManager.luanchPostHttpRequest(context, tag, url,
				BaseBean.class, httpParams, callback);
	}

	public static void clearAddFavoriteDatasTask() {
		final String tag = "addFavoriteDatas";
		HttpRequestManager.cancelHttpRequestByTag(tag);
	}
}
