/*
 * Fetches the goods shown on the post-payment screen with a POST that carries no extra parameters,
 * and parses the reply into PaySucceedCommInfo.
 */
package com.brinofen.app.manager.pay;

import android.content.Context;

import com.brinofen.app.bean.cargo.pay.PaySucceedCommInfo;
import com.brinofen.app.http.BaseHttpParams;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.http.util.HttpRequestManager;
import com.brinofen.app.http.util.HttpRequestProxy;
import com.brinofen.app.manager.ServerConfig;

import java.util.Map;

/**
 * 功能描述：支付成功管理层
 */
public class PaySucceedFinishManager {

	private static final String TAG_LOAD_PAY_SUCCEED_COMM = "loadPaySucceedComm";
	
	
	
	
	/**
	 * 函数功能描述：加载支付成功后提示界面的商品数据
	 * @param context  上下文
	 * @param callBack  请求数据的回调
	 */
	public static void loadPaySucceedComm(Context context,GsonHttpRequestProxy.IHttpResponseCallback<PaySucceedCommInfo> callBack){
		
		// No endpoint-specific parameters are needed, so addOtherParams is empty and only whatever
		// the base class supplies is sent.
		BaseHttpParams baseParam = new BaseHttpParams(context) {
			@Override
			public void addOtherParams(Map<String, String> otherParams) {
			}
		};
		HttpRequestManager.luanchPostHttpRequest(context, TAG_LOAD_PAY_SUCCEED_COMM,
				ServerConfig.NEW_BASE_URL + "/App/index/afterpay_product", PaySucceedCommInfo.class, baseParam, callBack);
	}
	
	
	
	
	
	/**
	 * 函数功能描述：清除加载支付成功后商品数据的任务
	 */
	public static void clearLoadCommTask(){
		// Cancellation goes through HttpRequestProxy, not HttpRequestManager, using the same tag
		// the load starts with.
		HttpRequestProxy.cancelHttpRequestByTag(TAG_LOAD_PAY_SUCCEED_COMM);
	}
}
