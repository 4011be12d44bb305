/*
 * Issues the POST requests behind a paged share list, three carousel feeds and two share-class
 * lists, each through HttpRequestManager with a fixed tag, a URL under ServerConfig.NEW_BASE_URL
 * and the bean class the response is parsed into. Each method builds an anonymous BaseHttpParams
 * whose addOtherParams adds that request's own fields, then hands it and the caller's callback to
 * luanchPostHttpRequest, so results come back only through the callback. The two clear methods
 * cancel by the same tag strings used when launching, so a renamed tag must be changed in both
 * places.
 */
package com.brinofen.app.manager.display;

import android.content.Context;
import android.text.TextUtils;

import com.brinofen.app.bean.display.ShareClassifyListInfo;
import com.brinofen.app.bean.display.ShareClassifysecondListInfo;
import com.brinofen.app.bean.display.ShareListInfo;
import com.brinofen.app.bean.display.SlideListInfo;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

public class BestSelectManager 
{
	/**
	 * Value callers can pass as page for the first loadBestSelectList request, so the paging sent
	 * to the server counts from 1.
	 */
	public static final int FIRST_PAGE = 1;
	/**
	 * Sent as page_size on every loadBestSelectList call; asking for page 3 sends page "3" and
	 * page_size "10".
	 */
	public static final int PAGE_SIZE = 10;
	/**
	 * Held as a String to match the pageTime parameter, which is put into page_time without
	 * conversion.
	 */
	public static final String FIRST_PAGER_TIME = "0";
	/**
	 * Posts one page of the picked-share list; page and PAGE_SIZE are turned into decimal strings,
	 * while pageTime is put exactly as given.
	 */
	public static void loadBestSelectList(final Context context, final int page, final String userId, final String classId, final String pageTime, GsonHttpRequestProxy.IHttpResponseCallback<ShareListInfo> callback)
	{
		BaseHttpParams httpParams = new BaseHttpParams(context)
		{

			@Override
			public void addOtherParams(Map<String, String> params)
			{
				// The final parameters are captured by this anonymous class, so the values read
				// here are the ones passed to loadBestSelectList.
				params.put("page", String.valueOf(page));
				params.put("page_size", String.valueOf(PAGE_SIZE));
				params.put("page_time", pageTime);
				// TextUtils.isEmpty is true for both null and "", so a missing user or class id
				// leaves the field out entirely instead of sending an empty value.
				if(!TextUtils.isEmpty(userId))
				{
					params.put("f_user_id", userId);
				}
				if(!TextUtils.isEmpty(classId))
				{
					params.put("class_id", classId);
				}
			}
		};
		
		// The tag "loadBestSelectList" must match the string in clearBestSelectListTask for
		// cancellation to reach this request.
		HttpRequestManager.luanchPostHttpRequest(context,
													"loadBestSelectList",
													ServerConfig.NEW_BASE_URL  + "/Social/ShareShow/picked_share",
													ShareListInfo.class, 
													httpParams, 
													callback);
	}
	/**
	 * addOtherParams adds nothing, so this post carries only what BaseHttpParams itself supplies.
	 */
	public static void loadSlideDatas(final Context context, GsonHttpRequestProxy.IHttpResponseCallback<SlideListInfo> callback)
	{
		BaseHttpParams httpParams = new BaseHttpParams(context)
		{

			@Override
			public void addOtherParams(Map<String, String> params)
			{

			}
		};
		
		HttpRequestManager.luanchPostHttpRequest(context,
													"loadSlideDatas",
													ServerConfig.NEW_BASE_URL +  "/Apistore/Cms/picked_carousel",
													SlideListInfo.class, 
													httpParams, 
													callback);
	}
	
	/**
	 * Same empty field set as loadSlideDatas, differing only in tag and endpoint;
	 * clearSlideDatasTask does not cancel this tag.
	 */
	public static void loadCenterSlideDatas(final Context context, GsonHttpRequestProxy.IHttpResponseCallback<SlideListInfo> callback)
	{
		BaseHttpParams httpParams = new BaseHttpParams(context)
		{

			@Override
			public void addOtherParams(Map<String, String> params)
			{

			}
		};
		
		HttpRequestManager.luanchPostHttpRequest(context,
													"loadCenterSlideDatas",
													ServerConfig.NEW_BASE_URL +"/Apistore/Cms/picked_center",
													SlideListInfo.class, 
													httpParams, 
													callback);
	}
	
	/**
	 * Same empty field set as loadSlideDatas, differing only in tag and endpoint;
	 * clearSlideDatasTask does not cancel this tag.
	 */
	public static void loadDiscoverSlideDatas(final Context context, GsonHttpRequestProxy.IHttpResponseCallback<SlideListInfo> callback)
	{
		BaseHttpParams httpParams = new BaseHttpParams(context)
		{

			@Override
			public void addOtherParams(Map<String, String> params)
			{

			}
		};
		
		HttpRequestManager.luanchPostHttpRequest(context,
													"loadDiscoverSlideDatas",
													ServerConfig.NEW_BASE_URL +  "/Apistore/Cms/discover_carousel",
													SlideListInfo.class, 
													httpParams, 
													callback);
	}
	
	/**
	 * Parsed as ShareClassifyListInfo; getShareAllClass below posts to a sibling Topic endpoint
	 * and parses into ShareClassifysecondListInfo instead.
	 */
	public static void loadEssayClassifyDatas(final Context context, GsonHttpRequestProxy.IHttpResponseCallback<ShareClassifyListInfo> callback)
	{
		BaseHttpParams httpParams = new BaseHttpParams(context)
		{

			@Override
			public void addOtherParams(Map<String, String> params)
			{

			}
		};
		
		HttpRequestManager.luanchPostHttpRequest(context,
													"loadEssayClassifyDatas",
													ServerConfig.NEW_BASE_URL  + "/Social/Topic/shareHotClass",
													ShareClassifyListInfo.class, 
													httpParams, 
													callback);
	}
	
	public static void getShareAllClass(final Context context, GsonHttpRequestProxy.IHttpResponseCallback<ShareClassifysecondListInfo> callback)
	{
		BaseHttpParams httpParams = new BaseHttpParams(context)
		{
			
			@Override
			public void addOtherParams(Map<String, String> params)
			{

				
			}
		};
		
		HttpRequestManager.luanchPostHttpRequest(context,
												 "getShareAllClass", 
												ServerConfig.NEW_BASE_URL  +   "/Social/Topic/shareAllClass", 
												ShareClassifysecondListInfo.class, 
												httpParams, 
												callback);
	}
	
	
	/**
	 * Cancels only requests tagged loadSlideDatas; the center and discover carousel loads use
	 * other tags.
	 */
	public static void clearSlideDatasTask()
	{
		HttpRequestManager.cancelHttpRequestByTag("loadSlideDatas");
		
	}
	
	public static void clearBestSelectListTask()
	{
		HttpRequestManager.cancelHttpRequestByTag("loadBestSelectList");
		
	}
}
