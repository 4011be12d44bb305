/*
 * Loads a share's comment list page by page and posts new comments, either top-level or as
 * replies, each through HttpRequestManager under its own tag. The list call parses into
 * CommentListInfo, while both send calls parse into BaseBean. Each request has a matching clear
 * method that cancels by the same tag string, so a request's tag and its clear method must change
 * together.
 */
package com.brinofen.app.manager.display;

import android.content.Context;

import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.display.CommentListInfo;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

public class ShareCommentManager 
{
	public static final int FIRST_PAGE = 1;
	/**
	 * Sent as page_size by loadShareCommentList; requesting FIRST_PAGE sends page "1" and
	 * page_size "10".
	 */
	public static final int PAGE_SIZE = 10;
	public static void loadShareCommentList(final Context context, final String shareId, final int page, GsonHttpRequestProxy.IHttpResponseCallback<CommentListInfo> callback)
	{
		BaseHttpParams httpParams = new BaseHttpParams(context)
		{
			
			@Override
			public void addOtherParams(Map<String, String> params)
			{
				params.put("share_id", shareId);
				params.put("page", String.valueOf(page));
				params.put("page_size", String.valueOf(PAGE_SIZE));
			}
		};
		
		HttpRequestManager.luanchPostHttpRequest(context,
													"loadShareCommentList", 
													ServerConfig.NEW_BASE_URL + "/Social/Comment/comment_list", 
													CommentListInfo.class, 
													httpParams, 
													callback);
	}
	
	public static void sendShareComment(final Context context, final String shareId, final String userId ,final String content, GsonHttpRequestProxy.IHttpResponseCallback<BaseBean> callback)
	{
		BaseHttpParams httpParams = new BaseHttpParams(context)
		{
			
			@Override
			public void addOtherParams(Map<String, String> params)
			{
				// A top-level comment sends only the share, content and user fields, posted to
				// add_parent_comment.
				params.put("share_id", shareId);
				params.put("content", content);
				params.put("user_id", userId);
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, 
													"sendShareComment", 
													ServerConfig.NEW_BASE_URL + "/Social/Comment/add_parent_comment", 
													BaseBean.class, 
													httpParams, 
													callback);
	}	
	public static void sendShareReplyComment(final Context context, final String shareId, final String userId ,final String content, final String parentUserId, final String replyId,  GsonHttpRequestProxy.IHttpResponseCallback<BaseBean> callback)
	{
		BaseHttpParams httpParams = new BaseHttpParams(context)
		{
			
			@Override
			public void addOtherParams(Map<String, String> params)
			{
				// A reply sends the same three fields as sendShareComment plus parent_user_id and
				// reply_id, and goes to add_son_reply; no field here has an emptiness check.
				params.put("share_id", shareId);
				params.put("content", content);
				params.put("user_id", userId);
				params.put("parent_user_id", parentUserId);
				params.put("reply_id", replyId);
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, 
													 	"sendShareReplyComment", 
													 	ServerConfig.NEW_BASE_URL +	"/Social/Comment/add_son_reply", 
													 	BaseBean.class, 
													 	httpParams, 
													 	callback);
	}	
	
	public static void clearShareCommentListTask()
	{
		HttpRequestManager.cancelHttpRequestByTag("loadShareCommentList");
	}
	
	public static void clearSendShareCommentTask()
	{
		HttpRequestManager.cancelHttpRequestByTag("sendShareComment");
	}
	
	public static void clearSendShareReplyCommentTask()
	{
		HttpRequestManager.cancelHttpRequestByTag("sendShareReplyComment");
	}
}
