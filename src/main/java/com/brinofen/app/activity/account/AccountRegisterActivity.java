/*
 * Registers a new account with a phone number, verification code and password. The user first
 * requests a code, which disables the code button for a 60-second countdown that is reset if the
 * request fails. The register action then checks each field locally before sending them. A
 * successful reply is handled like a login: the returned account gets the typed password and is
 * set in ZinTaoApplication, saved as JSON and posted on EventBus, then an auth code is saved and
 * the screen closes. Two underlined labels open the user and community agreements in
 * ShareLotteryActivity.
 */
package com.brinofen.app.activity.account;

import android.content.Intent;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.activity.display.ShareLotteryActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.account.AccountInfo;
import com.brinofen.app.bean.account.AccountLoginInfo;
import com.brinofen.app.help.KeyBoardUtils;
import com.brinofen.app.help.LoginStoreHelper;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.ServerConfig;
import com.brinofen.app.manager.account.AccountRegisterManager;
import com.brinofen.app.manager.account.RefreshAuthoCodeManager;
import com.brinofen.app.utils.Utils;
import com.brinofen.app.widget.actionsheet.MaterialDialog;
import com.google.gson.Gson;
import com.ypy.eventbus.EventBus;

public class AccountRegisterActivity extends BaseActivity {
	private EditText mInputPwd,mInputPhone,mInputCheckCode;
	private Button mBtnCheckCode;
	private String mLeftTip;
	private TextView mUserAgreementTip,mCommunityAgreementTip;
	private CountDownTimer mDownTimer;
	private final long OFFEST = 1000;
	private final long COUNT_DOWN = 60 * OFFEST;
	/**
	 * Stops the countdown timer if one was created.
	 */
	@Override
	protected void clearRequestTask() {
		if(mDownTimer != null){
			mDownTimer.cancel();
		}
	}
	@Override
	protected void initializeViews() {
		super.initializeViews();
	    mInputPwd = (EditText)findViewById(R.id.activity_account_register_password);
	    mInputPhone = (EditText)findViewById(R.id.activity_account_register_phone_number);
	    mInputCheckCode = (EditText)findViewById(R.id.activity_account_register_check_code);
	    mBtnCheckCode = (Button)findViewById(R.id.activity_account_register_get_check_code);
	    
	    mUserAgreementTip = (TextView)findViewById(R.id.yintao);
	    mCommunityAgreementTip = (TextView)findViewById(R.id.friend);
	    
	    // Draws both agreement labels underlined.
	    mUserAgreementTip.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
	    mCommunityAgreementTip.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
	}

	@Override
	protected void requestRelativeDatas() {
	}
	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_account_register_layout;
	}
	
	/**
	 * Disables the button and shows 60000 / 1000 = 60 seconds at once; the timer's ticks then
	 * overwrite the label.
	 */
	private void startCountDown(){
		initCountDown();
		mDownTimer.start();
		mBtnCheckCode.setEnabled(false);
		mBtnCheckCode.setText(String.format(mLeftTip, COUNT_DOWN/1000));
	}
	
	/**
	 * Stops the timer and restores the button so another code can be requested.
	 */
	private void cancelCountDown(){
		if(mDownTimer != null){
			mDownTimer.cancel();
		}
		mBtnCheckCode.setEnabled(true);
		mBtnCheckCode.setText(R.string.account_register_get_check_code_tip);
	}
	/**
	 * The format string and timer are created on the first countdown and reused after that.
	 */
	private void initCountDown() {
		if(mLeftTip == null){
			mLeftTip = getString(R.string.account_check_code_left_tip);
		}
		
		if(mDownTimer == null){
			mDownTimer = new CountDownTimer(COUNT_DOWN, OFFEST) {
				
				@Override
				public void onTick(long millisUntilFinished) {
					// Integer division rounds down, so 41700 ms left shows as 41.
					mBtnCheckCode.setText(String.format(mLeftTip, millisUntilFinished/OFFEST));
				}
				
				@Override
				public void onFinish() {
					mBtnCheckCode.setEnabled(true);
					mBtnCheckCode.setText(R.string.account_register_get_check_code_tip);
				}
			};
		}
	}

	private void showNoticeDialog(int msg){
		hiddleKeyBoard();
		MaterialDialog materialDialog = new MaterialDialog(this);
		materialDialog.setMessage(msg);
		materialDialog.setTitle(R.string.default_dialog_title_tip);
		materialDialog.setPositiveButton(R.string.account_confirm_tip, null);
		materialDialog.show();
	}
	
	/**
	 * Closes the keyboard from the focused field, checking the code field before the password
	 * field and falling back to the phone field.
	 */
	private void hiddleKeyBoard(){
		EditText view = mInputPhone;
		if(mInputCheckCode.hasFocus()){
			view = mInputCheckCode;
		}else if(mInputPwd.hasFocus()){
			view = mInputPwd;
		}
		KeyBoardUtils.closeKeybord(view, this);
	}
	
	/** 获取验证码*/
	public void loadRegisterCheckCode(View view) {
		String phone = mInputPhone.getText().toString();
		// Only a non-empty phone that passes Utils.checkPhoneNum after trimming starts the
		// countdown and the request.
		if(!TextUtils.isEmpty(phone) && Utils.checkPhoneNum(phone.trim())){
			startCountDown();
			loadRegisterCheckCode(phone.trim());
		}else{
			showNoticeDialog(R.string.account_input_right_phone_no_tip);
		}
	}

	/**
	 * Checks phone, code and password in that order and shows a dialog for the first one missing,
	 * so only one problem is reported per tap.
	 */
	public void accountRegister(View view){
		String phone = mInputPhone.getText().toString();
		if(TextUtils.isEmpty(phone)){
			showNoticeDialog(R.string.account_first_get_check_code_tip);
			return;
		}
		
		String code = mInputCheckCode.getText().toString();
		if(TextUtils.isEmpty(code)){
			showNoticeDialog(R.string.account_register_input_check_code_hint_tip);
			return;
		}
		
		final String pwd = mInputPwd.getText().toString();
		if(TextUtils.isEmpty(pwd)){
			showNoticeDialog(R.string.account_register_input_pwd_tip);
			return;
		}
		
		// The password is measured after trimming, so "12345 " has length 5 and is rejected.
		if(pwd.trim().length() < 6){
			showNoticeDialog(R.string.account_find_pwd_input_shuzi_tip);
			return;
		}
		
		hiddleKeyBoard();
		// No invite code is collected here, so the register call always gets an empty recommend
		// code.
		String inviteCode = "";		
		accountRegister(phone.trim(), code.trim(), pwd.trim(), inviteCode.trim());
	}
	
	/**
	 * Success needs code 0 and status 1 or higher; otherwise the server message is shown, and a
	 * null reply shows nothing.
	 */
	private void dealWithLoginResult(int code, AccountLoginInfo data, String pwd){
		if(data != null){
			if(code == 0 && data.getStatus() >= 1)
				dealWithLoginSuccess(data, pwd);
			else
				ToastUtils.showLongToast(AccountRegisterActivity.this, data.getMessage());
		}
	}
	
	/**
	 * Stores the typed password on the returned account, makes it current, saves it and posts it
	 * on EventBus. The auth code is saved and the screen finishes even when the reply has no
	 * account.
	 */
	private void dealWithLoginSuccess(AccountLoginInfo data, String pwd){
		AccountInfo accountInfo = data.getAccount();
		Logger.e("account" + accountInfo);
		if(accountInfo != null){
			accountInfo.setPassword(pwd);
			ZinTaoApplication.setAccount(accountInfo);
			LoginStoreHelper.storeAccount(this, new Gson().toJson(accountInfo));
			EventBus.getDefault().post(accountInfo);
		}
		RefreshAuthoCodeManager.saveAuthoCode(this);
		finish();
	}
	
	/**
	 * Sends the trimmed phone, code, password and recommend code; the register reply is parsed as
	 * a login reply and handled by dealWithLoginResult.
	 */
	private void accountRegister(final String phoneNo, String checkCode,  final String pwd, String recommendCode) {
		AccountRegisterManager.accountRegister(AccountRegisterActivity.this, phoneNo, checkCode, pwd, recommendCode, new GsonHttpRequestProxy.IHttpResponseCallback<AccountLoginInfo>() {

			@Override
			public void httpResponseSuccess(int code, AccountLoginInfo data) {
				dealWithLoginResult(code, data, pwd);
			}

			@Override
			public void httpResponseEror(int code, String error) {
				// Shows the generic register failure text when the server sends no error.
				if(TextUtils.isEmpty(error))
					error = AccountRegisterActivity.this.getString(R.string.account_register_fail_tip);
				ToastUtils.showLongToast(AccountRegisterActivity.this, error);
			}
		});
	}
	
	private void loadRegisterCheckCode(String phone) {
		AccountRegisterManager.loadRegisterCheckCode(AccountRegisterActivity.this, phone, new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {

			@Override
			public void httpResponseSuccess(int code, BaseBean data) {
				if(data != null){
					ToastUtils.showLongToast(AccountRegisterActivity.this, data.getMessage());
					// On success the code field gets focus so the user can type the code; any
					// other reply resets the countdown.
					if(code == 0 && data.getStatus() >= 1){
						mInputCheckCode.requestFocus();
					}else{
						cancelCountDown();
					}
				}
			}

			@Override
			public void httpResponseEror(int code, String error) {
				cancelCountDown();
				ToastUtils.showLongToast(AccountRegisterActivity.this, error);
			}
		});
	}

	/**
	 * Opens the user agreement page, built from ServerConfig.SHARE_BASE_URL, in
	 * ShareLotteryActivity with a title; Friend does the same for the community agreement.
	 */
	public void YinTao(View view){
		Intent intent = new Intent(this, ShareLotteryActivity.class);
		intent.putExtra("title", "因淘用户协议");
		intent.putExtra("url", ServerConfig.SHARE_BASE_URL+"/home/user_protocol");
		startActivity(intent);
	}
	
	public void Friend(View view){
		Intent intent = new Intent(this, ShareLotteryActivity.class);
		intent.putExtra("title", "社区使用协议");
		intent.putExtra("url", ServerConfig.SHARE_BASE_URL+"/home/social_protocol");
		startActivity(intent);
	}
}
