/*
 * Requests a bargain's ranking data with one POST to the bargain_detail path, parses it into
 * BargainGroupRankingListData and offers cancellation of that request by tag.
 */
package com.brinofen.app.manager.group;

import android.content.Context;

import com.brinofen.app.bean.group.bargain.BargainGroupRankingListData;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 好物拼团排行榜列表
 */
public class BargainGroupRankingListManager {

	/**
	 * 根据好物拼团取榜单、榜单最低价商品、用户信息
	 * @param context 上下文
	 * @param bargainId 拼团id
	 * @param userId 用户id[可空]
	 */
	public static void getBargainGroupRankingListDetail(final Context context, final String userId, 
			final String bargainId, GsonHttpRequestProxy.IHttpResponseCallback<BargainGroupRankingListData> callback) {
		
		BaseHttpParams params = new BaseHttpParams(context) {
			
			@Override
			public void addOtherParams(Map<String, String> params) {
				params.put("bargain_id", bargainId);
				// user_id is put as passed, without the isEmpty check the other managers use, so a
				// null or empty id reaches the map unchanged.
				params.put("user_id", userId);
			}
		};
		
		// The tag matches the string clearRankingListDetailTask cancels by; renaming one without
		// the other leaves the request uncancellable from here.
		HttpRequestManager.luanchPostHttpRequest(context, "getBargainGroupRankingListDetail", 
				new StringBuilder(ServerConfig.NEW_BASE_URL). 
				append("/Bargain/Bargain/bargain_detail").toString(), BargainGroupRankingListData.class, params, callback);
	}
	
	/**
	 * 取消榜单详情异步任务
	 */
	public static void clearRankingListDetailTask() {
		HttpRequestManager.cancelHttpRequestByTag("getBargainGroupRankingListDetail");
	}
}
