/*
 * Loads one page of trade messages for a user and passes them to the callback as TradeMessageInfo.
 * The caller supplies the page and the unread count, page_size is fixed at PAGE_SIZE, and
 * cancelTask cancels a pending request by the loadTrade tag.
 */
package com.brinofen.app.manager.profile.message;

import android.content.Context;

import com.brinofen.app.bean.profile.message.TradeMessageInfo;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/***
 * 交易消息业务管理类
 */
public class TradeMessageManager {
	/***
	 * 起始页
	 */
	public static int PAGE = 1;

	/***
	 * 每页数量
	 */
	public static final int PAGE_SIZE = 10;
	/***
	 * 获取交易消息列表
	 * 
	 * @param context
	 */
	public static void loadTrade(Context context,final String userId , final int num , final int page , GsonHttpRequestProxy.IHttpResponseCallback<TradeMessageInfo> callback) {

		BaseHttpParams baseHttpParams = new BaseHttpParams(context) {

			@Override
			public void addOtherParams(Map<String, String> params) {
				
				// user_id is put without the emptiness check the other message managers use, so it
				// is put whatever the caller passes.
				params.put("user_id", userId);
				
				params.put("num", String.valueOf(num));
				
				// PAGE is a mutable static starting at 1 and is not read here.
				params.put("page_size", String.valueOf(PAGE_SIZE));
				
				// For page 2 and num 4, the fields are user_id, num=4, page_size=10 and page=2.
				params.put("page", String.valueOf(page));
				
			}
		};

		HttpRequestManager.luanchPostHttpRequest(context, "loadTrade",
				ServerConfig.NEW_BASE_URL + "/Social/Message/message_shipping",
				TradeMessageInfo.class, baseHttpParams, callback);
	}

	public static void cancelTask(){
		
		HttpRequestManager.cancelHttpRequestByTag("loadTrade");
	}

}
