/*
 * Submits a commission withdrawal: the user id taken from ZinTaoApplication plus the bargain,
 * group and account fields are posted, and the reply is parsed as GroupCommissionInfo.
 * clearLoadExchangeTask cancels a pending request through HttpRequestProxy using the same
 * loadExchange tag.
 */
package com.brinofen.app.manager.profile.group;

import android.content.Context;

import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.profile.group.GroupCommissionInfo;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.http.util.HttpRequestProxy;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/***
 * 抽佣管理类
 */
public class GroupCommisssionManager {

	
	/***
	 * 申请抽佣提现，extra 未提交给服务端
	 */
	public static void loadExchange(final Context context ,final String bargain_id , final String group_id , 
			final String type_account , final String account , final String extra ,
			GsonHttpRequestProxy.IHttpResponseCallback<GroupCommissionInfo> callback){
		
		BaseHttpParams baseHttpParams = new BaseHttpParams(context) {

			@Override
			public void addOtherParams(Map<String, String> params) {
				
				// user_id comes from the application, not from a parameter, and is left out when
				// getUserId_2 returns an empty string.
				if(!ZinTaoApplication.getUserId_2().isEmpty()){
					
					params.put("user_id", ZinTaoApplication.getUserId_2());
				}

				params.put("bargain_id", bargain_id);
				
				params.put("group_id", group_id);
				
				// type_account and account are sent as given; nothing here checks their format.
				params.put("type_account", type_account);
				
				params.put("account", account);
			}
		};
		
		HttpRequestManager.luanchPostHttpRequest(context, "loadExchange",
				ServerConfig.NEW_BASE_URL + "/Bargain/User/rolloff_commission",
				GroupCommissionInfo.class, baseHttpParams, callback);
	}
	
	
	/***
	 * 取消加载申请提现列表异步任务
	 */
	public static void clearLoadExchangeTask(){
		
		HttpRequestProxy.cancelHttpRequestByTag("loadExchange");
	}
	
}
