/*
 * Starts a WeChat payment for an order the server has already created. The payment sn is sent as
 * the prepay id and the order sn as extra data. The WeChat API object is created and registered on
 * every pay() call. When WeChat cannot take the request, the failure is reported through
 * PayUtils.handlePayResult with PAY_RESULT_FAIL.
 */
package com.brinofen.app.pay.wechatpay;

import android.app.Activity;

import com.brinofen.app.pay.PayUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付：把支付请求交给微信，支付结果由微信带回 WXPayEntryActivity。
 * 微信未安装、不支持支付或请求没有发出时，订单保持待付款。
 */
public class WChatPayUtil {

	public static final String APP_ID = "YOUR_WECHAT_APP_ID";

	private final Activity mActivity;
	private final String mOrderSn;
	private final String mSpecialSn;

	/**
	 * @param activity 发起支付的界面
	 * @param subject 商品名称
	 * @param orderSn 订单号
	 * @param specialSn 支付单号
	 * @param price 金额（元）
	 * 商品名称和金额在服务端下单时已定，支付请求只带单号
	 */
	public WChatPayUtil(Activity activity, String subject, String orderSn, String specialSn, String price) {
		this.mActivity = activity;
		this.mOrderSn = orderSn;
		this.mSpecialSn = specialSn;
	}

	public void pay() {
		IWXAPI api = WXAPIFactory.createWXAPI(mActivity, APP_ID);
		// The app must be registered under the same id that is later put into req.appId.
		api.registerApp(APP_ID);
		// If either check fails, the method stops here and never builds a request.
		if (!api.isWXAppInstalled() || !api.isWXAppSupportAPI()) {
			PayUtils.handlePayResult(mActivity, PayUtils.PAY_RESULT_FAIL, "未安装微信或微信版本不支持支付，订单待付款");
			return;
		}
		PayReq req = new PayReq();
		req.appId = APP_ID;
		// The payment sn from the server is used as the prepay id.
		req.prepayId = mSpecialSn;
		req.extData = mOrderSn;
		// A false result means WeChat never received the request. A true result only means it was
		// handed off, so nothing is reported here.
		if (!api.sendReq(req)) {
			PayUtils.handlePayResult(mActivity, PayUtils.PAY_RESULT_FAIL, "微信支付没有发起，订单待付款");
		}
	}
}
