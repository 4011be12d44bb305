/*
 * Starts a payment for one order. It builds the order text on the caller's thread, calls
 * sPayService on a new background thread, and posts the result string back to the main thread. On
 * the main thread handleResult maps that string to a PayUtils result code. PayUtils then routes
 * the user using the order info saved earlier through saveOrderInfo, so that save must happen
 * before pay is called. mOutTradeNo is overwritten on each pay call, so getOutTradeNo reports the
 * most recent order.
 */
package com.brinofen.app.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.brinofen.app.manager.PayServerConfig;
import com.brinofen.app.pay.PayUtils;

/**
 * 支付宝支付：在子线程调起支付，结果回到主线程后交给 PayUtils 处理。
 * 本机没有支付宝支付服务，支付都以“用户取消”结束，订单保持待付款。
 */
public class AliPayUtil {

	/** 支付结果：成功 */
	public static final String RESULT_SUCCESS = "9000";
	/** 支付结果：用户取消 */
	public static final String RESULT_CANCEL = "6001";

	/** 支付服务：给出订单信息，返回支付结果 */
	interface PayService {
		/**
		 * pay is called off the main thread and blocks until a result string is returned.
		 * Implementations must not touch views directly.
		 */
		String pay(Activity activity, String orderInfo);
	}

	/** 本机没有支付宝，回答用户取消 */
	static PayService sPayService = new PayService() {
		// This instance always returns RESULT_CANCEL, so every pay ends in handleResult's cancel
		// branch with the "order pending payment" message.
		@Override
		public String pay(Activity activity, String orderInfo) {
			return RESULT_CANCEL;
		}
	};

	/**
	 * The activity is held for the whole payment and later passed to PayUtils, which may finish
	 * it.
	 */
	private final Activity mActivity;
	private String mOutTradeNo;
	private final String mUserId;

	/**
	 * @param activity 发起支付的界面
	 * @param outTradeNo 订单号
	 * @param userId 用户id
	 */
	public AliPayUtil(Activity activity, String outTradeNo, String userId) {
		this.mActivity = activity;
		this.mOutTradeNo = outTradeNo;
		this.mUserId = userId;
	}

	public String getOutTradeNo() {
		return mOutTradeNo;
	}

	public void pay(String outTradeNo, String subject, String body, String price) {
		// Passes a null forexAmount, which leaves the forex_amount pair out of the order text.
		pay(outTradeNo, subject, body, price, null);
	}

	/**
	 * 调起支付
	 * @param outTradeNo 商户订单号
	 * @param subject 商品名称
	 * @param body 商品描述
	 * @param price 金额（元）
	 * @param forexAmount 外币金额，可为空
	 */
	public void pay(String outTradeNo, String subject, String body, String price, String forexAmount) {
		// The stored order number is replaced before the thread starts, so a getOutTradeNo call
		// during payment already returns the new number.
		mOutTradeNo = outTradeNo;
		final String orderInfo = getOrderInfo(outTradeNo, subject, body, price, forexAmount);
		// The handler is bound to the main looper so that handleResult and PayUtils' activity
		// calls run on the UI thread, whatever thread called pay.
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The result string is made final so the posted runnable can capture it.
				final String result = sPayService.pay(mActivity, orderInfo);
				handler.post(new Runnable() {
					@Override
					public void run() {
						handleResult(result);
					}
				});
			}
		}).start();
	}

	private void handleResult(String result) {
		// Only "9000" counts as success and only "6001" as cancel. Any other value, including
		// null, goes to the fail branch with its own message.
		if (RESULT_SUCCESS.equals(result)) {
			PayUtils.handlePayResult(mActivity, PayUtils.PAY_RESULT_SUCCESS, null);
		} else if (RESULT_CANCEL.equals(result)) {
			PayUtils.handlePayResult(mActivity, PayUtils.PAY_RESULT_CANCEL, "支付已取消，订单待付款");
		} else {
			PayUtils.handlePayResult(mActivity, PayUtils.PAY_RESULT_FAIL, "支付失败，订单待付款");
		}
	}

	/**
	 * 订单信息
	 */
	private String getOrderInfo(String outTradeNo, String subject, String body, String price, String forexAmount) {
		StringBuilder builder = new StringBuilder();
		// Each value is wrapped in double quotes and the pairs are joined with &. For example,
		// number "A1", subject "Tea", body "Box" and price "9.90" give
		// out_trade_no="A1"&subject="Tea"&body="Box"&total_fee="9.90", followed by the buyer and
		// notify pairs. A null string argument is appended as the text "null".
		builder.append("out_trade_no=\"").append(outTradeNo).append('"');
		builder.append("&subject=\"").append(subject).append('"');
		builder.append("&body=\"").append(body).append('"');
		builder.append("&total_fee=\"").append(price).append('"');
		if (forexAmount != null) {
			builder.append("&forex_amount=\"").append(forexAmount).append('"');
		}
		// The buyer id comes from the constructor, and the notify URL comes from PayServerConfig.
		// Both are always appended last, after the optional forex pair.
		builder.append("&buyer_id=\"").append(mUserId).append('"');
		builder.append("&notify_url=\"").append(PayServerConfig.ALIPAY_NOTICE_URL).append('"');
		return builder.toString();
	}
}
