/*
 * Posts a comment deletion to delete_comment with the given user and comment ids and parses the
 * reply as a plain BaseBean; cancelTask aborts it through the shared "loadDelete" tag.
 */
package com.brinofen.app.manager.display;

import android.content.Context;

import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

public class ShareCommentDeleteManager 
{
	public static void loadDelete(final Context context, final String userId, final String commentId, GsonHttpRequestProxy.IHttpResponseCallback<BaseBean> callback)
	{
		BaseHttpParams httpParams = new BaseHttpParams(context)
		{
			
			@Override
			public void addOtherParams(Map<String, String> params)
			{
				// Both ids are put without the emptiness check other managers apply to optional
				// ids, so each call sends both fields.
				params.put("user_id", userId);
				params.put("comment_id", commentId);
				
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, 
				 									"loadDelete", 
				 									ServerConfig.NEW_BASE_URL 
				 									+ "/Social/Comment/delete_comment",
				 									BaseBean.class, 
				 									httpParams, 
				 									callback);
	}
	
	public static void cancelTask()
	{
		HttpRequestManager.cancelHttpRequestByTag("loadDelete");
	}
}
