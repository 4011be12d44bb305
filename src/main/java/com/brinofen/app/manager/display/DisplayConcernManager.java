/*
 * Requests the followed-users share feed with a page size of 20 and offers it parsed two ways:
 * loadConcernShareList into ShareListInfo and loadConcernList into CommunityListBean. Both post
 * identical fields to the same follow_share URL and differ only in tag and response class, so a
 * change to the request fields should be made in both.
 */
package com.brinofen.app.manager.display;

import android.content.Context;
import android.text.TextUtils;

import com.brinofen.app.activity.community.bean.CommunityListBean;
import com.brinofen.app.bean.display.ShareListInfo;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

public class DisplayConcernManager 
{
	public static final int FIRST_PAGE = 1;
	/**
	 * Sent as page_size by both methods; asking for page 2 sends page "2" and page_size "20".
	 */
	public static final int PAGE_SIZE = 20;
	public static void loadConcernShareList(final Context context, final int page, final String userId, final String classId, GsonHttpRequestProxy.IHttpResponseCallback<ShareListInfo> callback)
	{
		BaseHttpParams httpParams = new BaseHttpParams(context)
		{

			@Override
			public void addOtherParams(Map<String, String> params)
			{
				// userId is put here without a check, unlike the optional f_user_id in
				// BestSelectManager; only class_id is skipped when null or empty.
				params.put("f_user_id", userId);
				params.put("page", String.valueOf(page));
				if(!TextUtils.isEmpty(classId))
				{
					params.put("class_id", classId);
				}
				params.put("page_size", String.valueOf(PAGE_SIZE));
			}
		};
		
		HttpRequestManager.luanchPostHttpRequest(context,
												"loadConcernShareList",
												ServerConfig.NEW_BASE_URL 
												+ "/Social/ShareShow/follow_share",
												ShareListInfo.class, 
												httpParams, 
												callback);
	}
	
	public static void loadConcernList(final Context context, final int page, final String userId, final String classId, GsonHttpRequestProxy.IHttpResponseCallback<CommunityListBean> callback)
	{
		BaseHttpParams httpParams = new BaseHttpParams(context)
		{

			@Override
			public void addOtherParams(Map<String, String> params)
			{
				// Field order and checks mirror loadConcernShareList exactly, since both hit the
				// same endpoint.
				params.put("f_user_id", userId);
				params.put("page", String.valueOf(page));
				if(!TextUtils.isEmpty(classId))
				{
					params.put("class_id", classId);
				}
				params.put("page_size", String.valueOf(PAGE_SIZE));
			}
		};
		
		HttpRequestManager.luanchPostHttpRequest(context,
												"loadConcernList",
												ServerConfig.NEW_BASE_URL 
												+ "/Social/ShareShow/follow_share",
												CommunityListBean.class, 
												httpParams, 
												callback);
	}
	
	
	/**
	 * Cancels only the loadConcernShareList tag; requests launched by loadConcernList are left
	 * running.
	 */
	public static void clearConcernShareListTask()
	{
		HttpRequestManager.cancelHttpRequestByTag("loadConcernShareList");
	}
}
