/*
 * Sends the POST requests behind a bargain group screen: loading a group, fetching the joined and
 * organizing users, joining, quitting and opening a group. Each method fills an anonymous
 * BaseHttpParams with its own fields and appends a fixed path to ServerConfig.NEW_BASE_URL. It
 * then hands both to HttpRequestManager with a response class and the caller's callback. Every
 * request is registered under a tag equal to its method name, and clearRequest cancels all five
 * tags, so a tag renamed in one place must be renamed in the other.
 */
package com.brinofen.app.manager.group;

import android.content.Context;
import android.text.TextUtils;

import com.brinofen.app.bean.group.bargain.detail.BargainGroupDetailData;
import com.brinofen.app.bean.group.bargain.detail.BargainGroupJoinedIdData;
import com.brinofen.app.bean.group.bargain.detail.JoinBargainGroupData;
import com.brinofen.app.bean.group.bargain.detail.OrganizeBargainGroupData;
import com.brinofen.app.bean.group.bargain.detail.QuitBargainGroupData;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

public class BargainGroupDetailManager {

	/** 拼团首页地址 **/
	public static final String BARGAIN_GROUP_DETAIL_SHAPE_URL = "/bargaindetail/appindex?bargain_id=%s&group_id=%s&tp=n";
	
	/**
	 * 根据好物拼团id和团id取好物拼团详情
	 * @param context 上下文
	 * @param userId 用户id[可空]
	 * @param groupId 团id
	 * @param bargainId 拼团id
	 */
	public static void getBargainGroupDetail(final Context context, final String userId, 
			final String groupId, final String bargainId, GsonHttpRequestProxy.IHttpResponseCallback<BargainGroupDetailData> callback) {
		
		BaseHttpParams params = new BaseHttpParams(context) {
			
			@Override
			public void addOtherParams(Map<String, String> params) {
				// TextUtils.isEmpty is true for both null and "", so a call without a user sends
				// no user_id key at all rather than an empty value.
				if (!TextUtils.isEmpty(userId)) {
					params.put("user_id", userId);
				}
				
				params.put("group_id", groupId);
				params.put("bargain_id", bargainId);
			}
		};
		
		// The first argument is the tag clearRequest cancels by, the URL is NEW_BASE_URL followed
		// by the fixed path, and the reply reaches callback as a BargainGroupDetailData.
		HttpRequestManager.luanchPostHttpRequest(context, "getBargainGroupDetail", 
				new StringBuilder(ServerConfig.NEW_BASE_URL).
				append("/Bargain/Bargain/bargain_group").toString(), BargainGroupDetailData.class, params, callback);
	}
	
	/**
	 * 取好物拼团参团、开团的userId
	 * @param context 上下文
	 * @param userId 用户id[可空]
	 * @param bargainId 拼团id
	 */
	public static void getBargainGroupJoinedId(final Context context, final String userId, 
			final String bargainId, GsonHttpRequestProxy.IHttpResponseCallback<BargainGroupJoinedIdData> callback) {
		
		BaseHttpParams params = new BaseHttpParams(context) {
			
			@Override
			public void addOtherParams(Map<String, String> params) {
				if (!TextUtils.isEmpty(userId)) {
					params.put("user_id", userId);
				}
				
				// Unlike the detail request, no group_id is sent; the bargain id and the optional
				// user are the only fields this request adds.
				params.put("bargain_id", bargainId);
			}
		};
		
		HttpRequestManager.luanchPostHttpRequest(context, "getBargainGroupJoinedId", 
				new StringBuilder(ServerConfig.NEW_BASE_URL).
				append("/Bargain/Group/dinamic_group").toString(), BargainGroupJoinedIdData.class, params, callback);
	}
	
	/**
	 * 参与好物拼团
	 * @param context 上下文
	 * @param userId 用户id[可空]
	 * @param bargainId 拼团id
	 * @param groupId 团id
	 */
	public static void joinGroup(final Context context, final String userId, 
			final String bargainId, final String groupId, GsonHttpRequestProxy.IHttpResponseCallback<JoinBargainGroupData> callback) {
		
		BaseHttpParams params = new BaseHttpParams(context) {
			
			@Override
			public void addOtherParams(Map<String, String> params) {
				if (!TextUtils.isEmpty(userId)) {
					params.put("user_id", userId);
				}
				
				params.put("bargain_id", bargainId);
				params.put("group_id", groupId);
				
			}
		};
		
		// joinGroup and quitGroup put the same three fields and differ only in tag, path and
		// response type.
		HttpRequestManager.luanchPostHttpRequest(context, "joinGroup", 
				new StringBuilder(ServerConfig.NEW_BASE_URL). 
				append("/Bargain/Group/join_group").toString(), JoinBargainGroupData.class, params, callback);
	}
	
	/**
	 * 退出好物拼团
	 * @param context 上下文
	 * @param userId 用户id[可空]
	 * @param bargainId 拼团id
	 * @param groupId 团id
	 */
	public static void quitGroup(final Context context, final String userId, 
			final String bargainId, final String groupId, GsonHttpRequestProxy.IHttpResponseCallback<QuitBargainGroupData> callback) {
		
		BaseHttpParams params = new BaseHttpParams(context) {
			
			@Override
			public void addOtherParams(Map<String, String> params) {
				if (!TextUtils.isEmpty(userId)) {
					params.put("user_id", userId);
				}
				
				params.put("bargain_id", bargainId);
				params.put("group_id", groupId);
				
			}
		};
		
		// The same quit_group path is also called by ProfileGrowOutManager.loadOutGrowData, which
		// in addition always sends user_id and an auth_code.
		HttpRequestManager.luanchPostHttpRequest(context, "quitGroup", 
				new StringBuilder(ServerConfig.NEW_BASE_URL). 
				append("/Bargain/Group/quit_group").toString(), QuitBargainGroupData.class, params, callback);
	}
	
	/**
	 * 开团
	 * @param context 上下文
	 * @param userId 用户id[可空]
	 * @param bargainId 拼团id
	 */
	public static void organizeBargainGroup(final Context context, final String userId, 
			final String bargainId, GsonHttpRequestProxy.IHttpResponseCallback<OrganizeBargainGroupData> callback) {
		
		BaseHttpParams params = new BaseHttpParams(context) {
			
			@Override
			public void addOtherParams(Map<String, String> params) {
				if (!TextUtils.isEmpty(userId)) {
					params.put("user_id", userId);
				}
				
				params.put("bargain_id", bargainId);
				
			}
		};
		
		// Opening a group sends only the bargain id and the optional user, and the result is
		// handed to callback as OrganizeBargainGroupData.
		HttpRequestManager.luanchPostHttpRequest(context, "organizeBargainGroup", 
				new StringBuilder(ServerConfig.NEW_BASE_URL).
				append("/Bargain/Group/create_group").toString(), OrganizeBargainGroupData.class, params, callback);
	}
	
	/**
	 * Cancels the five tags used above, one call per tag; a new request method here needs its tag
	 * added to this list to be cancelled with the rest.
	 */
	public static void clearRequest() {
		HttpRequestManager.cancelHttpRequestByTag("getBargainGroupDetail");
		
		HttpRequestManager.cancelHttpRequestByTag("getBargainGroupJoinedId");
		
		HttpRequestManager.cancelHttpRequestByTag("joinGroup");
		
		HttpRequestManager.cancelHttpRequestByTag("quitGroup");
		
		HttpRequestManager.cancelHttpRequestByTag("organizeBargainGroup");
	}
}
