/*
 * Asks the server to transfer a group-buy commission to an account. It posts the bargain, group,
 * account type, account and user to /Bargain/User/rolloff_commission. The result is parsed as
 * ProfileGrowOutInfo for the callback. The request is tagged loadCommission, and
 * cleanOutGrowDataTask cancels by that tag.
 */
package com.brinofen.app.manager.profile;

import android.content.Context;

import com.brinofen.app.bean.group.grow.ProfileGrowOutInfo;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;
import com.brinofen.app.net.impl.NetImpl;

import java.util.Map;

public class ProfileGrowCommissionManager {

    /**
     * 请求转出佣金
     *
     * @param context
     * @param bargain_id  商品ID
     * @param group_id  商品分组ID
     * @param type_account  账号类型
     * @param account  账号
     * @param user_id
     * @param callback
     */
   public static void loadCommission(final Context context, final String bargain_id,
			final String group_id, final String type_account,
			final String account, final String user_id,
			GsonHttpRequestProxy.IHttpResponseCallback<ProfileGrowOutInfo> callback){
	   
	   BaseHttpParams baseHttpParams = new BaseHttpParams(context) {
			@Override
			public void addOtherParams(Map<String, String> params) {
				params.put("bargain_id", bargain_id);
				params.put("group_id", group_id);
				params.put("type_account", type_account);
				params.put("account", account);
				params.put("user_id", user_id); 
				// auth_code is derived from the literal key names bargain_id, group_id,
				// type_account and user_id, not from their values.
				params.put("auth_code", NetImpl.getAuthCode("bargain_id","group_id","type_account","user_id"));
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, "loadCommission",
				ServerConfig.NEW_BASE_URL + "/Bargain/User/rolloff_commission",
				ProfileGrowOutInfo.class, baseHttpParams, callback);
   }
    
   /**
    * 清除异步请求任务
    */
   public static void cleanOutGrowDataTask(){
	   // Cancellation goes through GsonHttpRequestProxy using the same loadCommission tag the
	   // request was launched with.
	   GsonHttpRequestProxy.cancelHttpRequestByTag("loadCommission");
   }
}
