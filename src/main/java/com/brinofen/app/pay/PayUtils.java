/*
 * Passes order details from the moment an order is submitted to the moment its payment result
 * arrives. The details are stored in a private SharedPreferences file named by PAY_INFO.
 * saveOrderInfo must run before the payment starts; handlePayResult later reads those values,
 * clears them, and routes the user. A success opens the group-buy result page for group orders and
 * the payment-success page otherwise. Failure or cancel shows the message and goes to the
 * unpaid-orders list. Group orders also post an EventBus string, and the calling activity is then
 * finished.
 */
package com.brinofen.app.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.brinofen.app.activity.buy.FightGroupSucceedActivity;
import com.brinofen.app.activity.cargo.CargoPaySucceedActivity;
import com.brinofen.app.activity.profile.order.ProfileOrderActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.help.ToastUtils;
import com.ypy.eventbus.EventBus;

/**
 * 支付工具：提交订单后、调起支付前保存订单信息；支付结果回来时据此跳转到对应的结果页
 */
public class PayUtils {

	/** 支付结果：已支付 */
	public static final int PAY_RESULT_SUCCESS = 0;
	/** 支付结果：用户取消 */
	public static final int PAY_RESULT_CANCEL = 1;
	/** 支付结果：支付失败或没有发起 */
	public static final int PAY_RESULT_FAIL = 2;

	/** 拼团订单的订单类型 */
	public static final int ORDER_TYPE_GROUPON = 6;

	/**
	 * PAY_INFO names the preferences file, and the three keys below are the only entries written
	 * to it. Both methods must use these same names.
	 */
	private static final String PAY_INFO = "pay.info";
	private static final String KEY_EXT = "ext";
	private static final String KEY_ORDER_SN = "order_sn";
	private static final String KEY_ORDER_TYPE = "order_type";

	/**
	 * 保存待支付的订单信息
	 * @param ext 拼团订单为团id，其他订单为空
	 * @param orderSn 订单号
	 * @param orderType 订单类型，6为拼团订单
	 */
	public static void saveOrderInfo(String ext, String orderSn, int orderType) {
		// apply() writes to disk in the background, but the in-memory preferences update at once,
		// so a handlePayResult that follows sees these values. Saving again overwrites the
		// previous order.
		getPreferences().edit()
				.putString(KEY_EXT, ext)
				.putString(KEY_ORDER_SN, orderSn)
				.putInt(KEY_ORDER_TYPE, orderType)
				.apply();
	}

	/**
	 * 处理支付结果：已支付到支付成功页（拼团订单到拼团结果页）；
	 * 未支付时提示，订单留在待付款中，下单页转到待付款订单
	 * @param activity 收到支付结果的界面
	 * @param result PAY_RESULT_SUCCESS、PAY_RESULT_CANCEL 或 PAY_RESULT_FAIL
	 * @param message 未支付时的提示
	 */
	public static void handlePayResult(Activity activity, int result, String message) {
		// The values are read before the clear below. After the clear, a second result with no new
		// save finds ext and orderSn null and the type at 0.
		SharedPreferences preferences = getPreferences();
		String ext = preferences.getString(KEY_EXT, null);
		String orderSn = preferences.getString(KEY_ORDER_SN, null);
		// If nothing was saved, the type defaults to 0, which is not 6, so the result is treated
		// as a normal order.
		boolean groupon = preferences.getInt(KEY_ORDER_TYPE, 0) == ORDER_TYPE_GROUPON;
		// The clear runs before branching, so every result is consumed once whatever path follows.
		preferences.edit().clear().apply();
		if (result == PAY_RESULT_SUCCESS) {
			ToastUtils.showShortToast(activity, "支付成功");
			if (groupon) {
				FightGroupSucceedActivity.StartSucceedActivity(activity, ext, orderSn);
			} else {
				activity.startActivity(new Intent(activity, CargoPaySucceedActivity.class));
			}
		} else {
			ToastUtils.showLongToast(activity, message);
			// 在订单列表里重新支付时留在原处
			if (activity.getParent() != null) {
				return;
			}
			Intent intent = new Intent(activity, ProfileOrderActivity.class);
			// The "order_unplay" TAG extra is what ProfileOrderActivity receives to pick its tab,
			// and FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance in the back stack instead of
			// stacking a new one.
			intent.putExtra("TAG", "order_unplay");
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent);
		}
		// 拼团下单页收到结果后关闭
		if (groupon) {
			// One of three strings is posted: success for 0, cancel for 1, and fail for anything
			// else, including 2.
			EventBus.getDefault().post(result == PAY_RESULT_SUCCESS ? "eventbus_groupon_success"
					: result == PAY_RESULT_CANCEL ? "eventbus_groupon_cancle" : "eventbus_groupon_fail");
		}
		// The isFinishing check avoids calling finish() twice when the activity is already
		// closing.
		if (!activity.isFinishing()) {
			activity.finish();
		}
	}

	private static SharedPreferences getPreferences() {
		return ZinTaoApplication.getInstance().getSharedPreferences(PAY_INFO, Context.MODE_PRIVATE);
	}
}
