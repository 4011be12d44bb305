package com.brinofen.app.activity.sale.confirmorder;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;

/**
 * 关税说明页面，只显示一段固定的说明文字
 */
public class CustomsFeeExplanActivity extends BaseActivity {

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_customs_fee_explan;
	}

	@Override
	protected void clearRequestTask() {
	}

	@Override
	protected void requestRelativeDatas() {
	}
}
