package com.brinofen.app.activity.plus;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.manager.help.constant.IntentExtraConstant;

/**
 * 扫描二维码
 * <p>
 * Stand-in for the camera QR scanner (a device): no camera and no image decoding here. The
 * content of the code is typed into the field; 确定 returns it to the caller as "scan_result"
 * with RESULT_OK, back returns nothing.
 */
public class QrCodeScanActivity extends BaseActivity {

	private EditText mScanResult;

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_qr_code_scan_layout;
	}

	@Override
	protected void initializeViews() {
		super.initializeViews();
		mScanResult = (EditText) findViewById(R.id.qr_code_scan_result);
	}

	@Override
	protected void clearRequestTask() {
	}

	@Override
	protected void requestRelativeDatas() {
	}

	/** 返回扫描结果 */
	public void finishScan(View view) {
		Intent data = new Intent();
		data.putExtra(IntentExtraConstant.SCAN_RESULT, mScanResult.getText().toString().trim());
		setResult(RESULT_OK, data);
		finish();
	}
}
