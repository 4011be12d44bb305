/*
 * Manages favorite folders themselves over HTTP: listing a user's folders, creating, deleting and
 * renaming a folder, and fetching one folder by id. Each operation pairs a request method with a
 * clear method that cancels by an identical tag string. Each request's fields are filled in by the
 * overridden addOtherParams of its BaseHttpParams. Only the user ids are checked for emptiness;
 * folder ids, names and descriptions are put as given.
 */
package com.brinofen.app.manager.display.favorite;

import android.content.Context;
import android.text.TextUtils;

import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.display.favorite.FavoriteListInfo;
import com.brinofen.app.bean.display.favorite.FavoriteNewResultInfo;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy.IHttpResponseCallback;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

public class FavoriteManager {

	
	public static void loadUserFavoriteList(Context context, final String userId, final String taUserId,
			IHttpResponseCallback<FavoriteListInfo> callback) {
		BaseHttpParams httpParams = new BaseHttpParams(context) {
			@Override
			public void addOtherParams(Map<String, String> params) {
				// Both ids are optional: an empty or null taUserId or userId leaves its key out,
				// so only the ids that are set are sent.
				if (!TextUtils.isEmpty(taUserId)){
					params.put("t_user_id", taUserId);
				}
				if (!TextUtils.isEmpty(userId)){
					params.put("user_id", userId);
				}
			}
		};
		final String tag = "loadUserFavoriteList";
		final String url = ServerConfig.NEW_BASE_URL + "/Social/Favorite/get_favorites";
		HttpRequestManager.luanchPostHttpRequest(
				context, 
				tag, 
				url, 
				FavoriteListInfo.class, 
				httpParams, 
				callback);
	}

	/**
	 * This tag must stay identical to the one in loadUserFavoriteList for cancellation to match
	 * the request.
	 */
	public static void clearLoadUserFavoriteListTask() {
		final String tag = "loadUserFavoriteList";
		HttpRequestManager.cancelHttpRequestByTag(tag);
	}

	/**
	 * 新建收藏夹
	 * 
	 * @param context
	 * @param userId
	 * @param title
	 * @param desc
	 * @param callback
	 */
	public static void newFavorite(Context context, final String userId, final String title, final String desc,
			IHttpResponseCallback<FavoriteNewResultInfo> callback) {
		BaseHttpParams httpParams = new BaseHttpParams(context) {
			@Override
			public void addOtherParams(Map<String, String> params) {
				if (!TextUtils.isEmpty(userId)){
					params.put("user_id", userId);
				}
				// title and desc are sent as fa_name and fa_brief, the same keys
				// modifySelfFavoriteById uses when renaming.
				params.put("fa_name", title);
				params.put("fa_brief", desc);
			}
		};
		final String tag = "newFavorite";
		final String url = ServerConfig.NEW_BASE_URL
				+ "/Social/Favorite/add_favorite";
		HttpRequestManager.luanchPostHttpRequest(context, tag, url,
				FavoriteNewResultInfo.class, httpParams, callback);
	}

	public static void clearNewFavoriteTask() {
		final String tag = "newFavorite";
		HttpRequestManager.cancelHttpRequestByTag(tag);
	}

	/**
	 * 删除指定的收藏夹
	 * 
	 * @param context
	 * @param id
	 * @param callback
	 */
	public static void deleteSelfFavoriteById(Context context, final String id,
			IHttpResponseCallback<BaseBean> callback) {
		// Only fa_id is sent; unlike folder creation, no user_id is added here.
		BaseHttpParams httpParams = new BaseHttpParams(context) {
			@Override
			public void addOtherParams(Map<String, String> params) {
				params.put("fa_id", id);
			}
		};
		final String tag = "deleteSelfFavoriteById";
		final String url = ServerConfig.NEW_BASE_URL
				+ "/Social/Favorite/delete_favorite";
		HttpRequestManager.luanchPostHttpRequest(context, tag, url,
				BaseBean.class, httpParams, callback);
	}

	public static void clearDeleteSelfFavoriteByIdTask() {
		final String tag = "deleteSelfFavoriteById";
		HttpRequestManager.cancelHttpRequestByTag(tag);
	}

	/**
	 * 修改收藏夹的标题和简介
	 * 
	 * @param context
	 * @param id
	 * @param title
	 * @param desc
	 * @param callback
	 */
	public static void modifySelfFavoriteById(Context context, final String id,
			final String title, final String desc,
			IHttpResponseCallback<BaseBean> callback) {
		BaseHttpParams httpParams = new BaseHttpParams(context) {
			@Override
			public void addOtherParams(Map<String, String> params) {
				// All three fields are put on every call, with no emptiness check on any of them.
				params.put("fa_id", id);
				params.put("fa_name", title);
				params.put("fa_brief", desc);
			}
		};
		final String tag = "modifySelfFavoriteById";
		final String url = ServerConfig.NEW_BASE_URL
				+ "/Social/Favorite/update_favorite";
		HttpRequestManager.luanchPostHttpRequest(context, tag, url,
				BaseBean.class, httpParams, callback);
	}

	public static void clearModifySelfFavoriteByIdTask() {
		final String tag = "modifySelfFavoriteById";
		HttpRequestManager.cancelHttpRequestByTag(tag);
	}

	/**
	 * Posts fa_id to get_favorite_byid and parses the reply into the same FavoriteListInfo type
	 * that loadUserFavoriteList returns.
	 */
	public static void loadAllFavoritesById(Context context, final String id,
			IHttpResponseCallback<FavoriteListInfo> callback) {
		BaseHttpParams httpParams = new BaseHttpParams(context) {
			@Override
			public void addOtherParams(Map<String, String> params) {
				params.put("fa_id", id);
			}
		};
		final String tag = "loadAllFavoritesById";
		final String url = ServerConfig.NEW_BASE_URL
				+ "/Social/Favorite/get_favorite_byid";
		HttpRequestManager.luanchPostHttpRequest(context, tag, url,
				FavoriteListInfo.class, httpParams, callback);
	}

	/**
	 * Cancels only requests tagged loadAllFavoritesById; other folder operations have their own
	 * tags and are not affected.
	 */
	public static void clearLoadAllFavoritesByIdTask() {
		final String tag = "loadAllFavoritesById";
		HttpRequestManager.cancelHttpRequestByTag(tag);
	}
}
