/*
 * POSTs a user id, groupon status type and page number to the my-groupon endpoint and parses one
 * page of results into GrouponBaseBean.
 */
package com.brinofen.app.manager.group;

import android.content.Context;

import com.brinofen.app.bean.group.GrouponBaseBean;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 我的拼团
 */
public class GrouponBookingManager {

	/**
	 * 我的拼团列表
	 * @param context 上下文
	 * @param userId 用户id
	 * @param type 拼团状态
	 * @param page 页码，从1开始
	 */
	public static void loadMyGrouponList(Context context, final String userId, final String type, final String page,
			GsonHttpRequestProxy.IHttpResponseCallback<GrouponBaseBean> callback) {
		// The page is passed as a string and sent unchanged, so the caller formats it, for example
		// "1" for the first page.
		BaseHttpParams params = new BaseHttpParams(context) {
			@Override
			public void addOtherParams(Map<String, String> params) {
				params.put("user_id", userId);
				params.put("type", type);
				params.put("page", page);
			}
		};
		// The tag is an inline literal with no cancel method in this class.
		HttpRequestManager.luanchPostHttpRequest(context, "loadMyGrouponList",
				ServerConfig.NEW_BASE_URL + "/Shop/Groupon/my_groupon", GrouponBaseBean.class, params, callback);
	}
}
