/*
 * Wraps the POST calls behind a grow item screen: loading the item, paging its comments, posting
 * comments and replies, and joining or cancelling a plant on it. Each method builds an anonymous
 * BaseHttpParams, appends a path to ServerConfig.NEW_BASE_URL and launches through
 * HttpRequestManager under a tag that a matching clear method cancels. Calls acting for a user add
 * an auth_code from NetImpl.getAuthCode, which is given the names of the keys sent alongside it;
 * the comment page request sends none. Join and cancel share one endpoint and differ only in the
 * operate value and tag.
 */
package com.brinofen.app.manager.group.grow;

import android.content.Context;
import android.text.TextUtils;

import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.display.CommentListInfo;
import com.brinofen.app.bean.group.grow.GrowGrassDetailInfo;
import com.brinofen.app.bean.group.grow.GrowPlantStatusInfo;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;
import com.brinofen.app.net.impl.NetImpl;

import java.util.Map;

public class GrowGrassDetailManager {
	/**
	 * Number of comments asked for per page, sent as page_size.
	 */
	public static final int PAGE_SIZE = 10;
	/**
	 * Page number to pass for the first comment page.
	 */
	public static final int FIRST_PAGE = 1;
	
	/**
	 * 取种草详情数据
	 * @param context 上下文
	 * @param growId 种草id
	 * @param userId 用户id，[可空]
	 */
	public static void loadGrowGrassDetailById(final Context context, final String growId, final String userId, 
			GsonHttpRequestProxy.IHttpResponseCallback<GrowGrassDetailInfo> callback) {
		
		BaseHttpParams params = new BaseHttpParams(context) {
			
			@Override
			public void addOtherParams(Map<String, String> params) {
				// A null or empty userId leaves user_id out, yet getAuthCode is still given
				// "user_id" among its key names.
				if (!TextUtils.isEmpty(userId)) {
					params.put("user_id", userId);
				}
				
				params.put("grow_id", growId);
				params.put("auth_code", NetImpl.getAuthCode("user_id", "grow_id"));
			}
		};
		
		HttpRequestManager.luanchPostHttpRequest(context, "loadGrowGrassDetailById", 
				new StringBuilder(ServerConfig.NEW_BASE_URL).
				append("/Grow/GrowTheme/get_theme_info").toString(), GrowGrassDetailInfo.class, params, callback);
	}
	
	/**
	 * 取种草评论数据
	 * @param context 上下文
	 * @param page 页数
	 * @param growId 种草id
	 */
	public static void loadGrowGrassCommentsByPage(final Context context, final int page, final String growId, 
			GsonHttpRequestProxy.IHttpResponseCallback<CommentListInfo> callback) {
		
		BaseHttpParams params = new BaseHttpParams(context) {
			
			@Override
			public void addOtherParams(Map<String, String> params) {
				params.put("grow_id", growId);
				// page and PAGE_SIZE go out as decimal strings: page 3 sends page="3" and
				// page_size="10".
				params.put("page", String.valueOf(page));
				params.put("page_size", String.valueOf(PAGE_SIZE));
			}
		};
		
		// Comment pages are parsed into CommentListInfo; this request carries no user_id or
		// auth_code.
		HttpRequestManager.luanchPostHttpRequest(context, "loadGrowGrassCommentsByPage", 
				new StringBuilder(ServerConfig.NEW_BASE_URL).
				append("/Grow/GrowTheme/get_comment_page").toString(), CommentListInfo.class, params, callback);
	}
	
	/**
	 * 发送种草 评论
	 * @param context 上下文
	 * @param content 评论内容
	 * @param userId 用户id，[可空]
	 * @param growId 种草id
	 */
	public static void sendGrowComments(final Context context, final String content, final String userId, 
			final String growId, GsonHttpRequestProxy.IHttpResponseCallback<BaseBean> callback) {
		
		BaseHttpParams params = new BaseHttpParams(context) {
			
			@Override
			public void addOtherParams(Map<String, String> params) {
				if (!TextUtils.isEmpty(userId)) {
					params.put("user_id", userId);
				}
				
				params.put("grow_id", growId);
				params.put("content", content);
				// The key names passed to getAuthCode list every field this request adds, in the
				// order they are put: user_id, grow_id, content.
				params.put("auth_code", NetImpl.getAuthCode("user_id", "grow_id", "content"));
			}
		};
		
		// Top-level comments and replies use different paths, add_parent_comment and
		// add_son_reply, but both return a BaseBean.
		HttpRequestManager.luanchPostHttpRequest(context, "sendGrowComments", 
				new StringBuilder(ServerConfig.NEW_BASE_URL).
				append("/Grow/GrowComment/add_parent_comment").toString(), BaseBean.class, params, callback);
	}
	
	
	/**
	 * 发送种草回复
	 * @param context 上下文
	 * @param content 评论内容
	 * @param userId 用户id，[可空]
	 * @param parentUserId 被回复的用户id
	 * @param growId 种草id
	 */
	public static void sendGrowReplyComments(final Context context, final String content, 
			final String userId, final String parentUserId, final String growId, 
			GsonHttpRequestProxy.IHttpResponseCallback<BaseBean> callback) {
		
		BaseHttpParams params = new BaseHttpParams(context) {
			
			@Override
			public void addOtherParams(Map<String, String> params) {
				
				if (!TextUtils.isEmpty(userId)) {
					params.put("user_id", userId);
				}
				
				params.put("grow_id", growId);
				params.put("content", content);
				// parentUserId is always put, naming the user being replied to, and its key is
				// appended last to the auth code key list.
				params.put("parent_user_id", parentUserId);
				
				params.put("auth_code", NetImpl.getAuthCode("user_id", "grow_id", "content", "parent_user_id"));
			}
		};
		
		HttpRequestManager.luanchPostHttpRequest(context, "sendGrowReplyComments", 
				new StringBuilder(ServerConfig.NEW_BASE_URL).
				append("/Grow/GrowComment/add_son_reply").toString(), BaseBean.class, params, callback);
	}
	
	/**
	 * 种草加入种草
	 * @param context 上下文
	 * @param userId 用户id【可空】
	 * @param growId 种草id【可空】
	 */
	public static void addGrowPlant(final Context context, final String userId, final String growId, 
			GsonHttpRequestProxy.IHttpResponseCallback<GrowPlantStatusInfo> callback) {
		
		BaseHttpParams params = new BaseHttpParams(context) {
			
			@Override
			public void addOtherParams(Map<String, String> params) {
				
				if (!TextUtils.isEmpty(userId)) {
					params.put("user_id", userId);
				}
				
				// The operate value "join" is what separates this call from cancelGrowPlant; both
				// POST to operate_num and return GrowPlantStatusInfo.
				params.put("operate", "join");
				params.put("auth_code", NetImpl.getAuthCode("user_id", "grow_id", "operate"));
				params.put("grow_id", growId);
			}
		};
		
		// The tag "addGrowGrass" differs from the method name, and clearAddGrowGrassTask cancels
		// by that exact string.
		HttpRequestManager.luanchPostHttpRequest(context, "addGrowGrass", 
				new StringBuilder(ServerConfig.NEW_BASE_URL).
				append("/Grow/GrowNum/operate_num").toString(), GrowPlantStatusInfo.class, params, callback);
	}
	
	/**
	 * 种草取消种草
	 * @param context 上下文
	 * @param userId 用户id【可空】
	 * @param growId 种草图标id【可空】
	 */
	public static void cancelGrowPlant(final Context context, final String userId, final String growId, 
			GsonHttpRequestProxy.IHttpResponseCallback<GrowPlantStatusInfo> callback) {
		
		BaseHttpParams params = new BaseHttpParams(context) {
			
			@Override
			public void addOtherParams(Map<String, String> params) {
				
				if (!TextUtils.isEmpty(userId)) {
					params.put("user_id", userId);
				}
				
				// "cancel" is the only field value that differs from addGrowPlant's request.
				params.put("operate", "cancel");
				params.put("auth_code", NetImpl.getAuthCode("user_id", "grow_id", "operate"));
				params.put("grow_id", growId);
			}
		};
		
		// Tagged "cancelGrowGrass" and cleared by clearCancelGrowGrassTask, so a join and a cancel
		// in flight can be cancelled separately.
		HttpRequestManager.luanchPostHttpRequest(context, "cancelGrowGrass", 
				new StringBuilder(ServerConfig.NEW_BASE_URL).
				append("/Grow/GrowNum/operate_num").toString(), GrowPlantStatusInfo.class, params, callback);
	}
	
	/**
	 * 取消异步
	 */
	public static void clearAddGrowGrassTask() {
		HttpRequestManager.cancelHttpRequestByTag("addGrowGrass");
	}
	
	/**
	 * 取消异步
	 */
	public static void clearCancelGrowGrassTask() {
		HttpRequestManager.cancelHttpRequestByTag("cancelGrowGrass");
	}
	
	/**
	 * 取消异步，不关心结果
	 */
	public static void clearGrowGrassCommentsByPageTask() {
		// Cancels only the comment page request; each other tag is cleared by its own method.
		HttpRequestManager.cancelHttpRequestByTag("loadGrowGrassCommentsByPage");
	}
	
	/**
	 * 取消异步，不关心结果
	 */
	public static void clearSendGrowCommentsTask() {
		HttpRequestManager.cancelHttpRequestByTag("sendGrowComments");
	}
	
	/**
	 * 取消异步，不关心结果
	 */
	public static void clearsendGrowReplyCommentsTask() {
		HttpRequestManager.cancelHttpRequestByTag("sendGrowReplyComments");
	}
	
	/**
	 * 取消异步，不关心结果
	 */
	public static void clearGrowGrassDetailTask() {
		HttpRequestManager.cancelHttpRequestByTag("loadGrowGrassDetailById");
	}
}
