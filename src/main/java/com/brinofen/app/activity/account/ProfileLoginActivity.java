/*
 * Runs the login screen, with a phone-and-password login and a third-party login through QQ, Sina
 * or WeChat, both ending in dealWithLoginResult. Text watchers share the phoneNumber and pwd
 * fields and enable the login button only while both hold text. The third-party path first revokes
 * any earlier authorization, then fetches the platform's user info, asks the server whether that
 * identity is bound, and either logs in directly or opens the bind page. On success the account is
 * stored, posted on the EventBus and the screen finishes; onEventMainThread also finishes it for
 * any non-null AccountInfo posted while registered.
 */
package com.brinofen.app.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.activity.chat.EaseHelper;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.account.AccountInfo;
import com.brinofen.app.bean.account.AccountLoginInfo;
import com.brinofen.app.bean.account.AcctountBindInfo;
import com.brinofen.app.help.KeyBoardUtils;
import com.brinofen.app.help.LoginStoreHelper;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.account.AccountIsBindManager;
import com.brinofen.app.manager.account.AccountLoginManager;
import com.brinofen.app.manager.account.RefreshAuthoCodeManager;
import com.google.gson.Gson;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ypy.eventbus.EventBus;

import java.util.Map;

/**
 * 登录页面
 * 
 */
public class ProfileLoginActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Last values read from the two inputs; the watchers and forwardLogin overwrite them, and the
	 * clean button sets phoneNumber to null.
	 */
	private String phoneNumber;
	private String pwd;

	private EditText mInputPhone;
	private EditText mInputPwd;
	private ImageView mCleanAccount;
	private Button mButtonLogin;

	/**
	 * Passes activity results on to the share API so its pending authorization listeners can
	 * receive the result.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		UMShareAPI.get(ProfileLoginActivity.this).onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Undoes the EventBus registration made in initializeViews and releases the share API after
	 * the base teardown.
	 */
	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
		/* 友盟销毁方法 **/
		UMShareAPI.get(ProfileLoginActivity.this).release();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		UMShareAPI.get(ProfileLoginActivity.this).onSaveInstanceState(outState);
	}

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_login_layout;
	}

	/**
	 * Ends this screen's bus subscription and cancels the pending third-party login and bind-check
	 * requests.
	 */
	@Override
	protected void clearRequestTask() {
		EventBus.getDefault().unregister(this);
		AccountLoginManager.clearAccountLoginWithThreePlatformTask();
		AccountIsBindManager.cancelTask();
	}

	@Override
	protected void requestRelativeDatas() {
	}

	/**
	 * When the activity is reused with a new intent after a login has completed, there is nothing
	 * left to do here, so it closes.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		/* 如果已经登录 */
		if (intent != null && ZinTaoApplication.isLogin()) {
			finish();
		}
	}

	@Override
	protected void initializeViews() {
		super.initializeViews();
		// Pairs with the unregister calls in onDestroy and clearRequestTask; without this
		// registration onEventMainThread would never run.
		EventBus.getDefault().register(this);
		this.mInputPhone = (EditText) findViewById(R.id.login_user_name_edt);
		this.mInputPwd = (EditText) findViewById(R.id.login_user_password_edt);
		this.mCleanAccount = (ImageView) findViewById(R.id.login_clean_username);
		this.mButtonLogin = (Button) findViewById(R.id.login_btn);
	}

	@Override
	protected void registerListener() {
		super.registerListener();
		mCleanAccount.setOnClickListener(this);
		mInputPhone.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Checks against the cached pwd, which stays null until the password field is
				// first edited, so typing only a phone number keeps the button disabled.
				phoneNumber = s.toString();
				if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(phoneNumber)) {
					mButtonLogin.setEnabled(false);
				} else {
					mButtonLogin.setEnabled(true);
				}
			}
		});
		mInputPwd.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				pwd = s.toString();
				// Rereads the phone field rather than using the cache, which the clean button may
				// have set to null; TextUtils.isEmpty treats null and "" alike.
				phoneNumber = mInputPhone.getText().toString();
				if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(phoneNumber)) {
					mButtonLogin.setEnabled(false);
				} else {
					mButtonLogin.setEnabled(true);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// setText("") also fires the phone watcher, which stores "" and disables the button;
		// phoneNumber is then set to null after that.
		if (id == R.id.login_clean_username) {
			mInputPhone.setText("");
			this.phoneNumber = null;
			return;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		hiddleKeyBoard();
	}

	private void hiddleKeyBoard() {

		// Closes the keyboard through whichever input has focus, falling back to the phone field.
		EditText editText = mInputPwd.hasFocus() ? mInputPwd : mInputPhone;
		KeyBoardUtils.closeKeybord(editText, ProfileLoginActivity.this);
	}

	/**
	 * 前往登录
	 * 
	 * @param view
	 */
	public void forwardLogin(View view) {

		// Reads both fields again instead of relying on the watchers; the emptiness checks run on
		// untrimmed text, and trimming happens only in the call below.
		this.phoneNumber = mInputPhone.getText().toString();
		this.pwd = mInputPwd.getText().toString();
		if (TextUtils.isEmpty(phoneNumber)) {
			ToastUtils.showShortToast(ProfileLoginActivity.this, "\u8bf7\u8f93\u5165\u624b\u673a\u53f7");
			return;
		}
		if (TextUtils.isEmpty(pwd)) {
			ToastUtils.showShortToast(ProfileLoginActivity.this, "\u8bf7\u8f93\u5165\u5bc6\u7801");
			return;
		}
		hiddleKeyBoard();
		this.accountLoginWithPhone(phoneNumber.trim(), pwd.trim());
	}

	/**
	 * Each third-party button runs the same revoke-then-authorize flow with its own platform
	 * constant.
	 */
	public void loginWithQQ(View view) {
		deleteAuthAndLogin(SHARE_MEDIA.QQ);
	}

	/**
	 * 取消用户之前的授权信息, 再调起授权界面
	 * 
	 * @param shareMedia
	 */
	private void deleteAuthAndLogin(final SHARE_MEDIA shareMedia) {
		// The dialog shown here is dismissed by the getPlatformInfo callbacks, not by this
		// listener.
		mDialog.show();
		UMShareAPI mShareAPI = UMShareAPI.get(ProfileLoginActivity.this);
		// Every outcome of the revoke, including error and cancel, continues to
		// startLuanchOauthVerify, so a failed revoke still leads to a fresh authorization.
		mShareAPI.deleteOauth(ProfileLoginActivity.this, shareMedia, new UMAuthListener() {

			@Override
			public void onStart(SHARE_MEDIA platform) {
			}

			@Override
			public void onError(SHARE_MEDIA platform, int action, Throwable t) {
				startLuanchOauthVerify(platform);
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int action,
					Map<String, String> data) {
				Logger.e("deleteOauth>>>>+\u6ce8\u9500\u6210\u529f");
				startLuanchOauthVerify(platform);
			}

			@Override
			public void onCancel(SHARE_MEDIA platform, int action) {
				startLuanchOauthVerify(platform);
			}
		});
	}

	public void loginWithWeiBo(View view) {
		deleteAuthAndLogin(SHARE_MEDIA.SINA);
	}

	public void loginWithWeiChat(View view) {
		deleteAuthAndLogin(SHARE_MEDIA.WEIXIN);
	}

	/**
	 * 开始调起三方授权
	 * 
	 * @param shareMedia
	 */
	private void startLuanchOauthVerify(final SHARE_MEDIA shareMedia) {

		// onError and onCancel only dismiss the dialog, so the flow stops there without any
		// message.
		UMShareAPI.get(ProfileLoginActivity.this).getPlatformInfo(ProfileLoginActivity.this, shareMedia, new UMAuthListener() {

			@Override
			public void onStart(SHARE_MEDIA platform) {
			}

			@Override
			public void onError(SHARE_MEDIA platform, int action, Throwable t) {
				mDialog.dismiss();
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
				/* 只记录字段名, 不记录 token 等敏感值 */
				Logger.e("map>>>>" + (data == null ? null : data.keySet()));
				mDialog.dismiss();
				Toast.makeText(ProfileLoginActivity.this, "\u9a8c\u8bc1\u6210\u529f", Toast.LENGTH_LONG).show();

				// The uid key is required for all three platforms, even QQ and WeChat, whose
				// identifier is later read from openid; without it the flow stops after the dialog
				// and toast above.
				if (data == null) {
					return;
				}
				if (TextUtils.isEmpty(data.get("uid"))) {
					return;
				}
				dealWithOAuthInfo(shareMedia, data);

			}

			@Override
			public void onCancel(SHARE_MEDIA platform, int action) {
				mDialog.dismiss();
			}
		});

	}

	/**
	 * 处理三方授权信息
	 * 
	 * @param shareMedia
	 * @param data
	 */
	private void dealWithOAuthInfo(final SHARE_MEDIA shareMedia, Map<String, String> data) {
		String finalOpen; /* open id */
		String finalNickname; /* 昵称 */
		String finalToken; /* token */
		final String finalLogo; /* 图像 */
		final int finalType; /* 1:qq, 2:weixin, 3:sina */
		final String finalUnionId;

		// Each branch fills the same values from the platform's own keys: QQ from openid and
		// username, Sina from uid and name, and the last branch, reached only by WeChat in this
		// screen, from openid and name plus unionid.
		if (shareMedia == SHARE_MEDIA.QQ) {

			// String.valueOf turns a missing key into the literal string "null", not null. So none
			// of these values is ever null, except finalUnionId outside WeChat.
			finalOpen = String.valueOf((data.get("openid")));
			finalNickname = String.valueOf((data.get("username")));
			finalToken = String.valueOf(data.get("accessToken"));
			Logger.e("info>qq>>>>>>>>>" + data.keySet());
			finalLogo = String.valueOf((data.get("iconurl")));
			finalType = 1;
			finalUnionId = null;
		} else if (shareMedia == SHARE_MEDIA.SINA) {
			finalOpen = String.valueOf(data.get("uid"));
			finalNickname = String.valueOf((data.get("name")));
			finalToken = String.valueOf(data.get("accessToken"));
			Logger.e("info>>sina>>>>>>>>" + data.keySet());
			finalLogo = String.valueOf(data.get("iconurl"));
			finalType = 3;
			finalUnionId = null;
		} else {
			finalUnionId = String.valueOf(data.get("unionid"));
			finalOpen = String.valueOf(data.get("openid"));
			finalNickname = String.valueOf((data.get("name")));
			finalToken = String.valueOf(data.get("accessToken"));
			Logger.e("info>>>>>weixin>>>>>" + data.keySet());
			finalLogo = String.valueOf(data.get("iconurl"));
			finalType = 2;
		}

		// Final copies so the anonymous callback below can capture these values.
		final String finalOpenId = finalOpen;
		final String finalNickName = finalNickname;
		final String finalAccessToken = finalToken;

		// WeChat (type 2) is checked for a binding by its unionid, while QQ and Sina use their
		// openid or uid. The login below and the bind page (under "finalOpenId") get the same identifier.
		AccountIsBindManager.loadIsBind(ProfileLoginActivity.this, finalType == 2 ? finalUnionId : finalOpenId, String.valueOf(finalType),
				new GsonHttpRequestProxy.IHttpResponseCallback<AcctountBindInfo>() {

					@Override
					public void httpResponseSuccess(int httpStatus, AcctountBindInfo response) {
						if (response == null) {
							return;
						}
						// A bind answer is used only with httpStatus 0 and status exactly 1; a
						// null response or null data returns silently, while other statuses show
						// the server message.
						if (httpStatus == 0 && response.getStatus() == 1) {
							if (response.getData() == null) {
								return;
							}
							String isReg = response.getData().getIs_reg();
							// Only the string "1" counts as bound; any other value, including
							// null, goes to the bind page. For example, a WeChat user with is_reg
							// "0" opens AccountBindActivity with the unionid under "finalOpenId"
							// and finalType 2.
							if (TextUtils.equals(isReg, "1")) /* 已经绑定, 直接登陆 */{
								Logger.e("\u767b\u5f55\u4fe1\u606f" + finalNickName + "logoImage" + finalLogo);
								// The three empty strings and "android" fill nationality, gender,
								// age and deviceId.
								startThreePlatformLogin(finalType == 2 ? finalUnionId : finalOpenId, finalNickName, finalAccessToken, finalType, finalLogo, "", "", "", "android");
							} else /* 未绑定, 则转到绑定页面 */ {
								Intent intent = new Intent(ProfileLoginActivity.this, AccountBindActivity.class);
								if (finalType == 2) {
									intent.putExtra("finalOpenId", finalUnionId);
								} else {
									intent.putExtra("finalOpenId", finalOpenId);
								}
								intent.putExtra("finalNickName", finalNickName);
								intent.putExtra("finalAccessToken", finalAccessToken);
								// finalType is stored as an int extra, so the bind page has to
								// read it with an int getter.
								intent.putExtra("finalType", finalType);
								intent.putExtra("finalLogo", finalLogo);
								startActivity(intent);
							}
						} else {
							/* 出现错误, 给予提示 */
							ToastUtils.showLongToast(ProfileLoginActivity.this, response.getMessage());
						}
					}

					@Override
					public void httpResponseEror(int httpStatus, String error) {
						ToastUtils.showLongToast(ProfileLoginActivity.this, error);
					}
				});
	}

	/**
	 * 开始三方账号登录
	 * 
	 * @param openId
	 *            -- open id
	 * @param nickName
	 *            -- 昵称
	 * @param accesstoken
	 *            -- token
	 * @param type
	 *            -- 登录类型
	 * @param imgPath
	 *            -- 图像
	 * @param nationality
	 * @param gender
	 * @param age
	 * @param deviceId
	 */
	private void startThreePlatformLogin(final String openId, final String nickName, final String accesstoken, final int type, final String imgPath,
			String nationality, String gender, String age, String deviceId) {

		// Neither callback here touches the dialog, and success passes a null password, so the
		// account kept in memory carries none.
		AccountLoginManager.accountLoginWithThreePlatform(ProfileLoginActivity.this, openId, accesstoken, nickName, type, imgPath, nationality, gender,
				age, deviceId, new GsonHttpRequestProxy.IHttpResponseCallback<AccountLoginInfo>() {

					@Override
					public void httpResponseSuccess(int httpStatus, AccountLoginInfo response) {
						dealWithLoginResult(httpStatus, response,null);
					}

					@Override
					public void httpResponseEror(int httpStatus, String error) {
						ToastUtils.showLongToast(ProfileLoginActivity.this, error);
					}
				});
	}

	/**
	 * 处理登录结果
	 * 
	 * @param response
	 * @param password
	 */
	private void dealWithLoginResult(int httpStatus, AccountLoginInfo response, String password) {
		if (response == null) {
			return;
		}
		// Success needs httpStatus 0 and any status of 1 or more, whereas the bind check above
		// accepts only 1.
		if (httpStatus == 0 && response.getStatus() >= 1) /* 成功 */{
			/* 处理登录成功后的操作 */
			dealWithLoginSuccess(response,password);
		} else {
			/* 登录失败 */
			ToastUtils.showLongToast(ProfileLoginActivity.this, response.getMessage());
		}
	}

	/**
	 * 处理登录成功后的逻辑
	 * 
	 * @param response
	 * @param password
	 */
	private void dealWithLoginSuccess(AccountLoginInfo response, String password) {

		// A null account skips all storage, but the screen still finishes below.
		AccountInfo info = response.getAccount();
		if (info != null) {
			/* 将用户登录信息转为json 字符串,并持久化 (不含密码) */
			info.setPassword(null);
			String accountJson = new Gson().toJson(info);
			/* 保存账号信息到application */
			info.setPassword(password);
			ZinTaoApplication.setAccount(info);
			LoginStoreHelper.storeAccount(ProfileLoginActivity.this, accountJson);
			// Uses the account's own id and pwd from the response, not the password typed on this
			// screen.
			ZinTaoApplication.getInstance().createRandomAccountAndLoginChatServer(info.getId(), info.getPwd());
			String attachmentPath = response.getAttachmentPath();
			// The avatar path is the response's attachment path with the logo name appended by
			// plain string concatenation.
			attachmentPath += info.getLogo();
			EaseHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(attachmentPath);
			/* 保存授权码 */
			RefreshAuthoCodeManager.saveAuthoCode(ProfileLoginActivity.this);
			// The post happens only when the application reports a login; this screen's own
			// onEventMainThread receives it and calls finish as well as the line below.
			if (ZinTaoApplication.isLogin()) {
				EventBus.getDefault().post(info);
			}

		}
		finish(); /* 关闭登录页 */
	}

	/**
	 * 账号登录--通过手机号
	 */
	private void accountLoginWithPhone(String phoneNumber, final String password) {
		// Both callbacks dismiss this dialog before handling the result.
		mDialog.show();
		AccountLoginManager.accountLoginWithPhoneNo(ProfileLoginActivity.this, phoneNumber, password,
				new GsonHttpRequestProxy.IHttpResponseCallback<AccountLoginInfo>() {

					@Override
					public void httpResponseSuccess(int httpStatus, AccountLoginInfo response) {
						mDialog.dismiss();
						/* 保存用户登录的帐户 */
						dealWithLoginResult(httpStatus, response, password);
					}

					@Override
					public void httpResponseEror(int httpStatus, String error) {
						mDialog.dismiss();
						// An empty server error falls back to a local string resource so the toast
						// is never blank.
						if (TextUtils.isEmpty(error)) {
							error = getString(R.string.account_login_fail_tip);
						}
						ToastUtils.showLongToast(ProfileLoginActivity.this, error);
					}
				});
	}

	/**
	 * 转到-找回密码
	 * 
	 * @param view
	 */
	public void forward2FindPwd(View view) {
		startActivity(new Intent(this, AccountFindPwdActivity.class));
	}

	/**
	 * 转到-注册账号
	 * 
	 * @param view
	 */
	public void forward2AccountRegister(View view) {
		startActivity(new Intent(this, AccountRegisterActivity.class));

	}

	/**
	 * Runs on the main thread for each AccountInfo posted on the default EventBus while
	 * registered, so any successful login closes this screen.
	 */
	public void onEventMainThread(AccountInfo info) {
		if (info != null) {
			this.finish();
		}
	}
}
