/*
 * Posts a coupon-draw request for one coupon and one user and hands the BaseBean reply to the
 * caller's callback; cancelTask cancels by the same label that getCouponData starts the request
 * under.
 */
package com.brinofen.app.manager.koubei.shop;

import android.content.Context;

import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

public class ShopGetCouponManager {
	private static final String LABEL_GET_COUPON="getCouponData";
	
	public static void getCouponData(Context context,final String coupon_id,final String userID,GsonHttpRequestProxy.IHttpResponseCallback<BaseBean> iCallback){
		
		BaseHttpParams baseHttpParams=new BaseHttpParams(context) {
			
			@Override
			public void addOtherParams(Map<String, String> otherParams) {
				// Both IDs are sent exactly as given, with no null or empty check before they go
				// into the map.
				otherParams.put("coupon_id", coupon_id);
				otherParams.put("user_id", userID);
			}
		};
		
		HttpRequestManager.luanchPostHttpRequest(context, LABEL_GET_COUPON, ServerConfig.NEW_BASE_URL+"/Market/UserCoupon/draw_coupon", BaseBean.class, baseHttpParams, iCallback);
	}
	
	public static void cancelTask(){
		HttpRequestManager.cancelHttpRequestByTag(LABEL_GET_COUPON);
	}
}
