/*
 * Collects a phone number, an optional e-mail and a reason, and asks the server to intervene on
 * the order whose number arrives in the apply_sales extra. ForwardToIntervene validates the
 * fields, then sends the request and closes the screen once either callback returns.
 */
package com.brinofen.app.activity.profile.order.refund;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.profile.order.OrderIntervenceManager;
import com.brinofen.app.utils.IsMobileNo;

public class ZinTaoInterveneActivity extends BaseActivity {
	private EditText mPhoneEdt,mMailsEdt,mSeasonEdt;
	private String orderSn,mPhone,mMails,mSeason;
	@Override
	protected void clearRequestTask() {
		OrderIntervenceManager.cancleTask();
	}

	@Override
	protected void requestRelativeDatas() {
		
	}

	@Override
	protected void initializeViews() {
		super.initializeViews();
		orderSn = this.getIntent().getStringExtra("apply_sales");
		mPhoneEdt = (EditText) findViewById(R.id.zintao_interv_phones);
		mMailsEdt = (EditText) findViewById(R.id.zintao_interv_emails);
		mSeasonEdt = (EditText) findViewById(R.id.zintao_interv_season);
	}
	
	public void ForwardToIntervene(View v){
		mPhone = mPhoneEdt.getText().toString();
		mMails = mMailsEdt.getText().toString();
		mSeason = mSeasonEdt.getText().toString();
		
		// Checks run as empty phone, empty reason, phone format, e-mail format, so only the first
		// failing one is reported.
		if(TextUtils.isEmpty(mPhone)){
			ToastUtils.showLongToast(ZinTaoInterveneActivity.this, "请输入联系手机码号");
			return;
		}
		
		if(TextUtils.isEmpty(mSeason)){
			ToastUtils.showLongToast(ZinTaoInterveneActivity.this, "请输入申请介入的原因");
			return;
		}
		
		if( ! IsMobileNo.isMobileNO(mPhone) ){
			ToastUtils.showShortToast(ZinTaoInterveneActivity.this, "输入手机格式不正确~~");
			return;
		}
		
		// The e-mail is optional: it is rejected only when it is non-empty and not a valid
		// address.
		if( ! ( TextUtils.isEmpty(mMails) || IsMobileNo.isEmail(mMails)) ){
			ToastUtils.showShortToast(ZinTaoInterveneActivity.this, "输入邮箱格式不正确~~");
			return;
		}
		
		// Without an order number nothing is sent and the screen stays open.
		if( ! TextUtils.isEmpty(orderSn)){
			mDialog.show();
			OrderIntervenceManager.loadIntervent(ZinTaoInterveneActivity.this, orderSn,ZinTaoApplication.getUserId_2(), mPhone, mMails, mSeason, new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {
				@Override
				public void httpResponseSuccess(int code, BaseBean bean) {
					mDialog.dismiss();
					finish();
				}
				
				@Override
				public void httpResponseEror(int code, String message) {
					mDialog.dismiss();
					ToastUtils.showLongToast(ZinTaoInterveneActivity.this, message);
					finish();
				}
			});
		}
	}

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_intervene_layout;
	}

}
