/*
 * Wraps two group-buy circle requests under /Market/Fight. One loads a circle's members for an
 * order by sending circle_id and order_sn, and parses the reply into GroupSuccessBean. The other
 * sends only order_sn and parses the reply into CircleIdBean. cancelTask covers the tags of both
 * requests.
 */
package com.brinofen.app.manager.buy;

import android.content.Context;

import com.brinofen.app.bean.buy.group.CircleIdBean;
import com.brinofen.app.bean.buy.group.GroupSuccessBean;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy.IHttpResponseCallback;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 拼团圈子成员管理类
 *
 */
public class GroupCircleMemberManager {

	/**
	 * 获取拼团圈子成员
	 *
	 * @param context
	 * @param circleId
	 * @param orderSn
	 * @param iHttpResponseCallback
     */
	public static void getCircleMember(Context context, final String circleId, final String orderSn, IHttpResponseCallback<GroupSuccessBean> iHttpResponseCallback){
		// Both values are put as given, with no empty check, so a null or "" reaches the map
		// unchanged.
		BaseHttpParams params=new BaseHttpParams(context) {
			@Override
			public void addOtherParams(Map<String, String> paramsMap) {
				paramsMap.put("circle_id", circleId);
				paramsMap.put("order_sn", orderSn);
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, "getCircleMember", ServerConfig.NEW_BASE_URL + "/Market/Fight/getCircleMembers",
                GroupSuccessBean.class, params, iHttpResponseCallback);
	}

	/**
	 * 根据订单号获取拼团ID
	 *
	 * @param context
	 * @param orderSn
	 * @param iHttpResponseCallback
     */
	public static void getCircleIdByOrderSn(Context context, final String orderSn, IHttpResponseCallback<CircleIdBean> iHttpResponseCallback){
		BaseHttpParams params=new BaseHttpParams(context) {
			@Override
			public void addOtherParams(Map<String, String> paramsMap) {
				paramsMap.put("order_sn", orderSn);
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, "getCircleIdByOrderSn", ServerConfig.NEW_BASE_URL + "/Market/Fight/getCircleIdByOrderSn",
				CircleIdBean.class, params, iHttpResponseCallback);
	}

	
	/**
	 * One call cancels both tags. Each string must match the tag used when that request was
	 * launched.
	 */
	public static void cancelTask() {
		HttpRequestManager.cancelHttpRequestByTag("getCircleMember");
		HttpRequestManager.cancelHttpRequestByTag("getCircleIdByOrderSn");
	}
}
