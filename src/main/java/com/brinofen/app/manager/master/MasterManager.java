/*
 * Loads two related lists by POST: getMasterTitleList fetches the list of masters with no extra
 * parameters, and getMasterDatas fetches one master's paged entries for a given m_id. Each request
 * runs under its own tag, and clearRequestTask cancels by both tags, so one call covers either
 * request.
 */
package com.brinofen.app.manager.master;

import android.content.Context;
import android.text.TextUtils;

import com.brinofen.app.bean.koubei.master.MasterData;
import com.brinofen.app.bean.koubei.master.MasterListData;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 
 *功能描述：热门高手的管理
 */
public class MasterManager {
	
	/**获取大师荐的任务标识*/
	private static final String TAG_GET_MASTER_DATA = "getMasterDatas";
	
	/**获取大师荐的列表*/
	private final static String TAG_GET_MASTER_TITLE_LIST = "getMasterTitleList";
	
	/**
	 * Fixed page size sent with every getMasterDatas call; callers cannot override it.
	 */
	public static final int PAGE_SIZE = 10;
	
	/**
	 * Page numbering starts at 1, so callers begin paging from this value.
	 */
	public static final int FIRST_PAGE = 1;
	
	/**获得大师荐的个人列表*/
	public static void getMasterDatas(Context context, final String mId, final String page,final String userId,
			GsonHttpRequestProxy.IHttpResponseCallback<MasterData> iCallback) {

		BaseHttpParams baseHttpParams = new BaseHttpParams(context){

			@Override
			public void addOtherParams(Map<String, String> otherParams) {
				// user_id is optional and left out when null or empty; m_id and page are always
				// sent.
				if(!TextUtils.isEmpty(userId)){
					otherParams.put("user_id", userId);
				}
				otherParams.put("m_id", mId);
				// page arrives as a string, so the caller formats it, e.g. "2" for the second page
				// of ten.
				otherParams.put("page", page);
				otherParams.put("page_size", String.valueOf(PAGE_SIZE));
			}};
		
		HttpRequestManager.luanchPostHttpRequest(context, TAG_GET_MASTER_DATA,
				ServerConfig.NEW_BASE_URL + "/Brand/Master/userlist", MasterData.class,
				baseHttpParams, iCallback);
	}
	
	/**
	 * 函数功能描述：获取大师荐的列表
	 * @param context  上下文
	 * @param iCallback  请求结果的回调 
	 */
	public static void getMasterTitleList(Context context,GsonHttpRequestProxy.IHttpResponseCallback<MasterListData> iCallback) {
		BaseHttpParams baseHttpParams = new BaseHttpParams(context) {
			@Override
			public void addOtherParams(Map<String, String> otherParams) {

			}
		};

		HttpRequestManager.luanchPostHttpRequest(context,
				TAG_GET_MASTER_TITLE_LIST,
				ServerConfig.NEW_BASE_URL + "/Brand/Master/masterlist",
				MasterListData.class, baseHttpParams, iCallback);
	}
	
	
	
	
	
	/**
	 * 函数功能描述：清除当前的任务
	 */
	public static void clearRequestTask() {
		HttpRequestManager.cancelHttpRequestByTag(TAG_GET_MASTER_DATA);
		HttpRequestManager.cancelHttpRequestByTag(TAG_GET_MASTER_TITLE_LIST);
	}
}
