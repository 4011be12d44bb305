/*
 * Runs a two-step password change for the signed-in user on one screen. Step one shows the
 * account's phone, masked in a label. It lets the user request a verification code while the code
 * button counts down 60 seconds, then submits the typed code. On success the same two input fields
 * are reused as new-password and confirm fields. Step two submits the new password, logs in again
 * with the account's phone and that password, saves the returned account and opens the main tab
 * screen. CURRENT_STEP tells the shared next button which step to run, and each modify-password
 * call carries the user id from ZinTaoApplication.
 */
package com.brinofen.app.activity.account;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.TabMainActivity;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.account.AccountInfo;
import com.brinofen.app.bean.account.AccountLoginInfo;
import com.brinofen.app.bean.account.AccountModifyPwdCheckCodeData;
import com.brinofen.app.bean.account.AccountModifyPwdCompleteData;
import com.brinofen.app.bean.account.AccountModifyPwdGetCodeData;
import com.brinofen.app.help.KeyBoardUtils;
import com.brinofen.app.help.LoginStoreHelper;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.account.AccountLoginManager;
import com.brinofen.app.manager.account.AccountModifyPwdManager;
import com.brinofen.app.utils.Utils;
import com.brinofen.app.widget.actionsheet.MaterialDialog;
import com.google.gson.Gson;

/**
 * 修改密码
 * 
 */
public class AccountModifyPwdActivity extends BaseActivity implements View.OnClickListener {

	private TextView phone_number;
	/**
	 * Holds the phone number in step one and the new password in step two.
	 */
	private EditText etPhontNumber;
	/**
	 * Holds the verification code in step one and the repeated password in step two.
	 */
	private EditText etCode;
	private Button btnNext;
	private Button btnGetCode;

	private ImageView imageTitle;

	/**
	 * Format string for the countdown label, loaded on the first countdown.
	 */
	private String mLeftTip;

	/**
	 * Created once on the first countdown and reused; it is cancelled on request cleanup or when
	 * the code request fails.
	 */
	private CountDownTimer mDownTimer;

	/**
	 * Tick interval in milliseconds; COUNT_DOWN is 60 ticks, i.e. 60000 ms.
	 */
	private final long OFFEST = 1000;
	private final long COUNT_DOWN = 60 * OFFEST;
	/**
	 * Is 1 while verifying the code and 2 once the code is accepted; nothing sets it back to 1.
	 */
	private int CURRENT_STEP = 1;

	/**
	 * The new password, kept after a successful change for the follow-up login; phoneNumber is
	 * filled from the account at that point.
	 */
	private String password;
	private String phoneNumber;

	/**
	 * Cancels outstanding modify-password requests through the manager and stops the countdown if
	 * one was created.
	 */
	@Override
	protected void clearRequestTask() {
		AccountModifyPwdManager.cancerRequestTask();
		if (mDownTimer != null)
			mDownTimer.cancel();
	}

	@Override
	protected void initializeViews() {
		super.initializeViews();
		imageTitle = (ImageView) findViewById(R.id.account_modify_pwd_title);
		etPhontNumber = (EditText) findViewById(R.id.et_account_modify_pwd_phone_number);
		etCode = (EditText) findViewById(R.id.et_account_modify_pwd_check_code);
		btnNext = (Button) findViewById(R.id.btn_account_modify_pwd_next);
		phone_number = (TextView) findViewById(R.id.phone_number);

		btnGetCode = (Button) findViewById(R.id.btn_account_modify_pwd_get_check_code);
		// Numeric keyboards suit step one; initModifyPwdStep2View later switches both fields to
		// password text.
		etPhontNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
		etCode.setInputType(InputType.TYPE_CLASS_NUMBER);
	}

	@Override
	protected void registerListener() {
		super.registerListener();
		btnGetCode.setOnClickListener(this);
		btnNext.setOnClickListener(this);
	}

	@Override
	protected void requestRelativeDatas() {
		// Prefills the phone field, which the code request validates, and shows the masked form in
		// the label.
		String phone = ZinTaoApplication.getAccount().getPhone();
		etPhontNumber.setText(phone);
		phone_number.setText(getPhoneString(phone));
	}

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_account_modify_pwd;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_account_modify_pwd_get_check_code:// 获取验证码
				loadModifyPwdGetCheckCode(v);
				break;
			case R.id.btn_account_modify_pwd_next:// 下一步按钮
				// Both steps share the next button, so the step counter decides whether to verify
				// the code or submit the new password.
				if (CURRENT_STEP == 1) {// 第一步,验证码验证
					modifyPwdStep1();
				} else if (CURRENT_STEP == 2) {// 第二步 修改密码
					modifyPwdComplete();
				}
				break;
		}
	}

	private void modifyPwdComplete() {
		// In step two the phone field holds the new password and the code field holds its
		// confirmation.
		final String newPwd = etPhontNumber.getText().toString();
		final String confirmPwd = etCode.getText().toString();
		if (TextUtils.isEmpty(newPwd)) {
			showNoticeDialog(R.string.account_modify_pwd_new_pwd_null);
			return;
		}
		// Both values are compared after trimming, so "abc123 " and "abc123" match; an empty
		// confirmation also leads to the mismatch dialog.
		if (!TextUtils.isEmpty(confirmPwd) && newPwd.trim().equals(confirmPwd.trim())) {
			AccountModifyPwdManager.modifyPwdComplete(AccountModifyPwdActivity.this, ZinTaoApplication.getUserId_2(), newPwd.trim(),
					new GsonHttpRequestProxy.IHttpResponseCallback<AccountModifyPwdCompleteData>() {

						@Override
						public void httpResponseSuccess(int code, AccountModifyPwdCompleteData data) {

							if (data != null) {
								// Only code 0 with status exactly 1 counts as success; other
								// replies show the server message, and a null body shows nothing.
								if (code == 0 && data.getStatus() == 1) {
									ToastUtils.showLongToast(AccountModifyPwdActivity.this, "修改密码成功");
									// Read back from the field and trimmed, matching the value
									// that was sent, for the re-login.
									password = etPhontNumber.getText().toString().trim();
									reLogin();
								} else
									ToastUtils.showLongToast(AccountModifyPwdActivity.this, data.getMessage());
							}
						}

						@Override
						public void httpResponseEror(int code, String error) {
							ToastUtils.showLongToast(AccountModifyPwdActivity.this, error);
						}
					});
		} else {
			showNoticeDialog(R.string.account_modify_pwd_pwd_twice_not_match);
		}
	}

	private void reLogin() {
		// Logs in with the phone of the account currently held in ZinTaoApplication and the new
		// password.
		this.phoneNumber = ZinTaoApplication.getAccount().getPhone();
		accountLoginWithPhone(phoneNumber, password);
	}

	private void accountLoginWithPhone(final String phoneNo, final String pwd) {
		AccountLoginManager.accountLoginWithPhoneNo(this, phoneNo, pwd, new GsonHttpRequestProxy.IHttpResponseCallback<AccountLoginInfo>() {

			@Override
			public void httpResponseSuccess(int code, AccountLoginInfo data) {
				dealWithLoginResult(code, data, pwd);
			}

			@Override
			public void httpResponseEror(int code, String error) {
				// Falls back to a generic failure text when the server gives none.
				if (TextUtils.isEmpty(error)) {
					error = getString(R.string.account_login_fail_tip);
				}
				ToastUtils.showLongToast(AccountModifyPwdActivity.this, error);
			}
		});
	}

	private void dealWithLoginResult(int code, AccountLoginInfo data, String pwd) {
		if (data != null) {
			// Login accepts any status of 1 or more, unlike the status == 1 checks of the
			// modify-password calls.
			if (code == 0 && data.getStatus() >= 1) {
				dealWithLoginSuccess(data, pwd);
			} else
				ToastUtils.showLongToast(AccountModifyPwdActivity.this, data.getMessage());
		}
	}

	private void dealWithLoginSuccess(AccountLoginInfo data, String pwd) {
		AccountInfo accountInfo = data.getAccount();
		if (accountInfo != null) {
			// The reply's account gets the new password before it replaces the in-memory account
			// and is saved as JSON, so the stored login carries the current credentials.
			accountInfo.setPassword(pwd);
			ZinTaoApplication.setAccount(accountInfo);
			LoginStoreHelper.storeAccount(this, new Gson().toJson(accountInfo));
		}
		// Navigation happens even when the reply has no account; the intent passes tab 3, and
		// FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing TabMainActivity instance.
		Intent mIntent = new Intent(this, TabMainActivity.class);
		mIntent.putExtra("tab", 3);
		mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(mIntent);
	}

	private void modifyPwdStep1() {
		checkCode(etCode.getText().toString());
	}

	/**
	 * Turns the step-one screen into the password form. It hides the masked label and the code
	 * button, swaps icons and hints, and restyles the next button as the finish button. It then
	 * switches both fields to hidden password input, clears them and moves focus to the first
	 * field.
	 */
	private void initModifyPwdStep2View() {
		etPhontNumber.setVisibility(View.VISIBLE);
		phone_number.setVisibility(View.GONE);
		// From here on the next button submits the new password.
		CURRENT_STEP = 2;
		imageTitle.setImageResource(R.mipmap.account_modify_pwd_title_input_pwd);
		etPhontNumber.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.account_modify_pwd_pwd), null, null, null);

		etCode.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.account_modify_pwd_again), null, null, null);
		etPhontNumber.setHint(getString(R.string.account_modify_pwd_hint_new_pwd));
		etCode.setHint(getString(R.string.account_modify_pwd_hint_input_pwd_again));
		btnGetCode.setVisibility(View.GONE);

		btnNext.setText(getString(R.string.account_modify_pwd_btn_complete));
		btnNext.setBackgroundResource(R.drawable.shape_btn_get_code_bg);
		btnNext.setTextColor(Color.parseColor("#ffffff"));
		etPhontNumber.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		etCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		// Clearing removes the phone number and code typed in step one, which would otherwise show
		// up as the new password and its confirmation.
		etPhontNumber.setText("");
		etCode.setText("");
		etPhontNumber.requestFocus();
		etCode.clearFocus();
	}

	/**
	 * Empty codes are rejected locally; otherwise the code is checked for the user id, and only
	 * code 0 with status 1 advances to step two.
	 */
	private void checkCode(String code) {
		if (TextUtils.isEmpty(code)) {
			showNoticeDialog(R.string.account_modify_pwd_code_null);
			return;
		}

		AccountModifyPwdManager.modifyPwdCheckCode(AccountModifyPwdActivity.this, ZinTaoApplication.getUserId_2(), code,
				new GsonHttpRequestProxy.IHttpResponseCallback<AccountModifyPwdCheckCodeData>() {

					@Override
					public void httpResponseSuccess(int code, AccountModifyPwdCheckCodeData data) {
						if (data != null) {
							if (code == 0 && data.getStatus() == 1) {
								initModifyPwdStep2View();
							} else {
								ToastUtils.showLongToast(AccountModifyPwdActivity.this, data.getMessage());
							}
						}
					}

					@Override
					public void httpResponseEror(int code, String error) {
						ToastUtils.showLongToast(AccountModifyPwdActivity.this, error);
					}
				});
	}

	/**
	 * 获取验证码
	 * 
	 * @param view
	 */
	public void loadModifyPwdGetCheckCode(View view) {
		String phone = etPhontNumber.getText().toString();
		// The phone must be non-empty and pass Utils.checkPhoneNum after trimming before anything
		// is sent.
		if (!TextUtils.isEmpty(phone) && Utils.checkPhoneNum(phone.trim())) {
			// The countdown starts before the request so the button is disabled at once; the
			// response callbacks reset it on failure.
			startCountDown();
			loadModifyPwdGetCheckCode(phone.trim());
		} else {
			showNoticeDialog(R.string.account_input_right_phone_no_tip);
		}
	}

	private void startCountDown() {
		initCountDown();
		mDownTimer.start();
		btnGetCode.setEnabled(false);
		// Sets the label right away with 60000 / 1000 = 60 seconds; later ticks overwrite it.
		btnGetCode.setText(String.format(mLeftTip, COUNT_DOWN / 1000));
	}

	private void initCountDown() {
		// The format string and the timer are built once and reused by later countdowns.
		if (mLeftTip == null) {
			mLeftTip = getString(R.string.account_check_code_left_tip);
		}

		if (mDownTimer == null) {
			mDownTimer = new CountDownTimer(COUNT_DOWN, OFFEST) {

				@Override
				public void onTick(long millisUntilFinished) {
					// Integer division rounds down, so 59400 ms remaining shows as 59.
					btnGetCode.setText(String.format(mLeftTip, millisUntilFinished / OFFEST));
				}

				@Override
				public void onFinish() {
					btnGetCode.setEnabled(true);
					btnGetCode.setText(R.string.account_register_get_check_code_tip);
				}
			};
		}
	}

	/**
	 * Hides the keyboard first, then shows a tip dialog with the given string resource and no
	 * click listener on its confirm button.
	 */
	private void showNoticeDialog(int msg) {
		hiddleKeyBoard();
		MaterialDialog materialDialog = new MaterialDialog(this);
		materialDialog.setMessage(msg);
		materialDialog.setTitle(R.string.default_dialog_title_tip);
		materialDialog.setPositiveButton(R.string.account_confirm_tip, null);
		materialDialog.show();
	}

	/**
	 * Closes the keyboard from the code field if it has focus, otherwise from the phone field.
	 */
	private void hiddleKeyBoard() {
		EditText view = etPhontNumber;
		if (etCode.hasFocus()) {
			view = etCode;
		}
		KeyBoardUtils.closeKeybord(view, this);
	}

	private void loadModifyPwdGetCheckCode(String phone) {

		AccountModifyPwdManager.modifyPwdGetCode(AccountModifyPwdActivity.this, ZinTaoApplication.getUserId_2(),
				new GsonHttpRequestProxy.IHttpResponseCallback<AccountModifyPwdGetCodeData>() {

					@Override
					public void httpResponseSuccess(int code, AccountModifyPwdGetCodeData data) {
						if (data != null) {
							ToastUtils.showLongToast(AccountModifyPwdActivity.this, data.getMessage());
							// The server message is shown first. When code is not 0 or status is
							// below 1, the countdown is reset and a second failure toast follows.
							if (code != 0 || !(data.getStatus() >= 1)) {
								cancelCountDown();
								ToastUtils.showLongToast(AccountModifyPwdActivity.this, "获取验证码失败~");
							}
						}
					}

					@Override
					public void httpResponseEror(int code, String error) {
						cancelCountDown();
						ToastUtils.showLongToast(AccountModifyPwdActivity.this, error);
					}
				});
	}

	/**
	 * Stops the timer if it exists and restores the button so the user can ask for a new code.
	 */
	private void cancelCountDown() {
		if (mDownTimer != null) {
			mDownTimer.cancel();
		}
		btnGetCode.setEnabled(true);
		btnGetCode.setText(R.string.account_register_get_check_code_tip);
	}

	private String getPhoneString(String phone) {
		// An 11-character number keeps its first three and last four characters, so 13812345678
		// becomes 138****5678; other lengths are shown unchanged.
		if (phone.length() == 11) {
			return phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
		} else {
			return phone;
		}
	}
}
