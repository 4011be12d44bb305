/*
 * Loads pages of shared posts for one tag, with separate entry points for the first load and for
 * later pages, which also carry a tag_type. Both post to the same tags_share path but register
 * under different tags. For that reason clearShareDatasByTagNameTask cancels both tags to stop
 * either kind of load.
 */
package com.brinofen.app.manager.display.tag;

import android.content.Context;
import android.text.TextUtils;

import com.brinofen.app.bean.display.ShareListInfo;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy.IHttpResponseCallback;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

public class TagManager {

	/**
	 * Sent as page_size by both loads, while the page number comes from the caller.
	 */
	public static final int PAGE_SIZE = 10;
	public static final int FIRST_PAGE = 1;
	
	/**
	 * 按tag加载晒单列表(首次加载)
	 * 
	 * @param context
	 * @param page
	 * @param tagName
	 * @param callback
	 */
	public static void loadShareDatasByTagName(Context context, final int page,
			final String tagName, final String userId,
			IHttpResponseCallback<ShareListInfo> callback) {
		BaseHttpParams httpParams = new BaseHttpParams(context) {
			@Override
			public void addOtherParams(Map<String, String> params) {
				// The user id is sent under f_user_id here, not user_id as in the favorite
				// requests, and only when non-empty.
				if (!TextUtils.isEmpty(userId)){
					params.put("f_user_id", userId);
				}
				params.put("tag", tagName);
				params.put("page", String.valueOf(page));
				params.put("page_size", String.valueOf(PAGE_SIZE));
			}
		};
		final String tag = "loadShareDatasByTagName";
		final String url = ServerConfig.NEW_BASE_URL
				+ "/Social/ShareShow/tags_share";
		HttpRequestManager.luanchPostHttpRequest(context, tag, url,
				ShareListInfo.class, httpParams, callback);
	}

	/**
	 * 按tag加载晒单列表(首次加载之后的数据，即加载更多)
	 * 
	 * @param context
	 * @param page
	 * @param tagName
	 * @param callback
	 */
	public static void loadMoreShareDatas(Context context, final int page,
			final String tagName, final String userId, final String tag_type,
			IHttpResponseCallback<ShareListInfo> callback) {
		BaseHttpParams httpParams = new BaseHttpParams(context) {
			@Override
			public void addOtherParams(Map<String, String> params) {
				if (!TextUtils.isEmpty(userId)){
					params.put("f_user_id", userId);
				}
				params.put("tag", tagName);
				// tag_type is the one field that sets this request apart from the first-page load,
				// and it is put without an emptiness check.
				params.put("tag_type", tag_type);
				params.put("page", String.valueOf(page));
				params.put("page_size", String.valueOf(PAGE_SIZE));
			}
		};
		final String tag = "loadMoreShareDatas";
		final String url = ServerConfig.NEW_BASE_URL
				+ "/Social/ShareShow/tags_share";
		HttpRequestManager.luanchPostHttpRequest(context, tag, url,
				ShareListInfo.class, httpParams, callback);
	}

	public static void clearShareDatasByTagNameTask() {
		final String tag = "loadShareDatasByTagName";
		HttpRequestManager.cancelHttpRequestByTag(tag);
		// The load-more tag is cancelled as a second step because its string differs from the
		// first-load tag even though the URL is the same.
		final String loadMoreTag = "loadMoreShareDatas";
		HttpRequestManager.cancelHttpRequestByTag(loadMoreTag);
	}
}
