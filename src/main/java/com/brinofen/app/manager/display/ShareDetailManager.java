/*
 * Fetches one share's detail and deletes a share owned by the user, through two POST requests
 * tagged loadShareDetailById and deleteSelfShare, each with a clear method that cancels that tag.
 * The detail response parses into ShareDetailInfo and the deletion response into BaseBean.
 */
package com.brinofen.app.manager.display;

import android.content.Context;
import android.text.TextUtils;

import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.display.ShareDetailInfo;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

public class ShareDetailManager 
{
	public static void loadShareDetailById(final Context context, final String shareId, final String userId, GsonHttpRequestProxy.IHttpResponseCallback<ShareDetailInfo> callback)
	{
		BaseHttpParams httpParams = new BaseHttpParams(context)
		{
			@Override
			public void addOtherParams(Map<String, String> params)
			{
				params.put("share_id", shareId);
				// f_user_id is optional: with a null or empty userId the detail is requested with
				// share_id alone.
				if(!TextUtils.isEmpty(userId))
				{
					params.put("f_user_id", userId);
				}
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context,
												 	"loadShareDetailById", 
												 	ServerConfig.NEW_BASE_URL +	"/Social/ShareShow/share",
												 	ShareDetailInfo.class, 
												 	httpParams, 
												 	callback);
	}
	
	public static void deleteSelfShare(final Context context, final String userId, final String shareId, GsonHttpRequestProxy.IHttpResponseCallback<BaseBean> callback)
	{
		BaseHttpParams httpParams = new BaseHttpParams(context)
		{
			@Override
			public void addOtherParams(Map<String, String> params)
			{
				// user_id is dropped when null or empty, whereas share_id is always sent.
				if(!TextUtils.isEmpty(userId))
				{
					params.put("user_id", userId);
				}
				params.put("share_id", shareId);
			}
		};
		// Deletion posts to the ShareIssue path, not ShareShow as the detail load does; the tag
		// must match cleardeleteSelfShareTask.
		HttpRequestManager.luanchPostHttpRequest(context,
												 	"deleteSelfShare", 
												 	ServerConfig.NEW_BASE_URL +	"/Social/ShareIssue/delete_share",
												 	BaseBean.class, 
												 	httpParams, 
												 	callback);
	}
	

	public static void clearShareDetailByIdTask()
	{
		HttpRequestManager.cancelHttpRequestByTag("loadShareDetailById");
	}
	
	public static void cleardeleteSelfShareTask()
	{
		HttpRequestManager.cancelHttpRequestByTag("deleteSelfShare");
	}
	
}
