/*
 * Maps the integer result code in the launching intent to one of three PayUtils result calls: 0 is
 * success, -2 is cancel, and any other value is failure with a pending-order message.
 */
package com.brinofen.app.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.brinofen.app.pay.PayUtils;

/**
 * 微信支付结果页：微信支付结束后由微信启动，带回结果码（0 成功，-1 出错，-2 用户取消）
 */
public class WXPayEntryActivity extends Activity {

	public static final String EXTRA_ERR_CODE = "errCode";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing extra defaults to -2, so it is handled as a cancel, not a failure.
		int errCode = getIntent().getIntExtra(EXTRA_ERR_CODE, -2);
		if (errCode == 0) {
			PayUtils.handlePayResult(this, PayUtils.PAY_RESULT_SUCCESS, null);
		} else if (errCode == -2) {
			PayUtils.handlePayResult(this, PayUtils.PAY_RESULT_CANCEL, "支付已取消，订单待付款");
		} else {
			PayUtils.handlePayResult(this, PayUtils.PAY_RESULT_FAIL, "支付失败，订单待付款");
		}
	}
}
