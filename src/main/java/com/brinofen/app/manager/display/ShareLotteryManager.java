/*
 * Posts a share-lottery request to get_share_data, passing the caller's action, aid and json
 * strings through unchanged and parsing the reply into ShareLotteryInfo; cancle aborts it by the
 * same "laodShareLottery" tag.
 */
package com.brinofen.app.manager.display;

import android.content.Context;

import com.brinofen.app.bean.display.ShareLotteryInfo;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 炫图分享抽奖类
 */
public class ShareLotteryManager 
{
	/***
	 * 
	 * 请求炫图分享抽奖
	 * @param context
	 * @param action
	 * @param aid
	 * @param json
	 * @param callback
	 */
	public static void laodShareLottery(final Context context, final String action, final String aid, final String json, GsonHttpRequestProxy.IHttpResponseCallback<ShareLotteryInfo> callback)
	{
		BaseHttpParams httpParams = new BaseHttpParams(context)
		{
			
			@Override
			public void addOtherParams(Map<String, String> params)
			{
				// All three values are put unchanged and with no check; json travels as one string
				// field, not split into separate fields.
				params.put("action", action);
				params.put("aid", aid);
				params.put("json", json);
			}
		};
		
		HttpRequestManager.luanchPostHttpRequest(context, 
													"laodShareLottery",
													ServerConfig.NEW_BASE_URL + "/Social/statics/get_share_data",
													ShareLotteryInfo.class,
													httpParams,
													callback);
	}
	
	public static void cancle()
	{
		HttpRequestManager.cancelHttpRequestByTag("laodShareLottery");
	}
}
