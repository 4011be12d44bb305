/*
 * Dialog-styled screen where the user picks a reason for cancelling an order. The order number and
 * status come in as intent extras, and the radio group turns the checked button into a reason
 * code. The confirm handler returns the number, reason and status with RESULT_OK.
 */
package com.brinofen.app.activity.profile.order;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioGroup;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.help.ScreenUtils;

public class ProfileOrderCancelReasonActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

	/**
	 * Starts as the same code the no_want button sets, so confirming without touching the group
	 * still returns a reason.
	 */
	private String mReason = "1";
	private String mOrderSn;
	private int mStatus;

	private RadioGroup mRadioGroup;

	@Override
	public void finish() {
		super.finish();
		// no enter animation, dialog exit animation
		overridePendingTransition(0, R.anim.anim_activity_dialog_out);
	}

	@Override
	protected void clearRequestTask() {

	}

	@Override
	protected void requestRelativeDatas() {
		// Status defaults to 1 when the extra is missing; both values are sent back unchanged on
		// confirm.
		mStatus = getIntent().getIntExtra("profile_order_cancel_status", 1);
		mOrderSn = getIntent().getStringExtra("profile_order_cancel_sn");
	}

	@Override
	protected boolean isDisableSettingStatusBar() {
		return true;
	}

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_profile_order_cancel_reason_layout;
	}

	@Override
	protected void initializeViews() {
		super.initializeViews();
		setUpPositionAndSize();
		mRadioGroup = (RadioGroup) findViewById(R.id.activity_profile_order_cancel_cancel_rg);
	}

	@Override
	protected void registerListener() {
		super.registerListener();
		mRadioGroup.setOnCheckedChangeListener(this);
	}

	public void confirmSelectCancelReason(View v) {
		Intent intent = new Intent();
		intent.putExtra("profile_order_cancel_sn", mOrderSn);
		intent.putExtra("profile_order_cancel_reason", mReason);
		intent.putExtra("profile_order_cancel_status", mStatus);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}
	
	/**
	 * Finishes without setResult, so the caller gets RESULT_CANCELED and no extras.
	 */
	public void cancelSelectCancelReason(View v) {
		finish();
	}

	private void setUpPositionAndSize() {
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// Height is set to the screen width, and width to 78% of that, truncated. On a screen 1080
		// pixels wide this gives a height of 1080 and a width of 842.
		params.height = ScreenUtils.getScreenWidth(this);
		params.width = (int) (((double)params.height)* 0.78);
		getWindow().setAttributes(params);
		getWindow().setGravity(Gravity.CENTER);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// An id not listed here keeps the previous code.
		switch (checkedId) {
			case R.id.activity_profile_order_cancel_cancel_no_want:
				mReason = "1";
				break;
			case R.id.activity_profile_order_cancel_cancel_info_wrong:
				mReason = "2";
				break;
			case R.id.activity_profile_order_cancel_cancel_small:
				mReason = "3";
				break;
			case R.id.activity_profile_order_cancel_cancel_other:
				mReason = "4";
				break;
		}
	}
}
