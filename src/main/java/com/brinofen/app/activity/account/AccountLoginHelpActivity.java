/*
 * Hosts the logo screen and the QQ, Weibo and WeChat sign-in buttons, and sends users on to the
 * regular login or registration screens. A button handler sets up the shared Umeng social service
 * and starts platform authorization, or for QQ reuses an existing grant. The platform profile is
 * then mapped into an openid, nickname, token and avatar and sent to the server's third-party
 * login. A successful reply stores the account in memory and on disk, signs in to chat, sets the
 * avatar, saves the authorization code, posts the account on the EventBus and closes the screen.
 */
package com.brinofen.app.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.activity.chat.EaseHelper;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.account.AccountInfo;
import com.brinofen.app.bean.account.AccountLoginInfo;
import com.brinofen.app.help.LoginStoreHelper;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.listener.SimpleUmAuthListener;
import com.brinofen.app.help.listener.SimpleUmDataListener;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.account.AccountLoginManager;
import com.brinofen.app.manager.account.RefreshAuthoCodeManager;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.google.gson.Gson;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.utils.OauthHelper;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.ypy.eventbus.EventBus;

import java.util.Map;

/**
 * Describle:账户登录注册的辅助页面（主要作用是logo和三方登录授权回来的功能）
 */
public class AccountLoginHelpActivity extends BaseActivity {

	private final String QQ_APP_ID = "YOUR_QQ_APP_ID";
	private final String QQ_APP_SECRET = "YOUR_QQ_APP_SECRET";

	private static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
	private static final String WEIXIN_APP_SECRET = "YOUR_WEIXIN_APP_SECRET";

	private UMSocialService mController;
	private ImageView mIcon;

	private SHARE_MEDIA shareMedia = SHARE_MEDIA.QQ;

	String headImgurl = null;

	/**
	 * Hands the result to the SSO handler registered for this request code, so a platform login
	 * opened in another app can report back to the listener passed to doOauthVerify.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (mController != null) {
			UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(
					requestCode);
			if (ssoHandler != null) {
				ssoHandler.authorizeCallBack(requestCode, resultCode, data);
			}
		}
	}

	@Override
	protected void clearRequestTask() {
		// Cancels a third-party login request that is still pending.
		AccountLoginManager.clearAccountLoginWithThreePlatformTask();
	}

	@Override
	protected boolean isStatusBarTranslucent() {
		return true;
	}

	@Override
	protected boolean isEnableStatusBarDark() {
		return false;
	}
	
	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_account_login_or_register_layout;
	}

	@Override
	protected void requestRelativeDatas() {
		GlideImageLoader.loadImageWithResid(getApplicationContext(),
				R.drawable.account_login_or_register_app_icon, mIcon);
	}

	@Override
	protected void initializeViews() {
		super.initializeViews();
		mIcon = (ImageView) findViewById(R.id.activity_account_login_or_register_app_icon);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		//已经登录成功
		if (intent != null && ZinTaoApplication.isLogin()) {
			finish();
		}
	}

	public void loginWithQQ(View view) {
		if (mController == null) {
			mController = UMServiceFactory
					.getUMSocialService("com.umeng.login");
		}
		// Removes listeners left by earlier attempts on the shared service, so only the new
		// attempt's callbacks run.
		mController.getConfig().cleanListeners();

		// If QQ is already authorized, the profile is fetched directly with an empty token; the
		// empty token is harmless because loadOAuthInfo adds it to the map only for WeChat.
		if(OauthHelper.isAuthenticated(this, SHARE_MEDIA.QQ)){
			loadOAuthInfo(SHARE_MEDIA.QQ, "");
		} else {
			UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this, QQ_APP_ID,
					QQ_APP_SECRET);
			qqSsoHandler.addToSocialSDK();
			startLuanchOauthVerify(SHARE_MEDIA.QQ);
		}
		shareMedia = SHARE_MEDIA.QQ;
	}

	public void loginWithWeiBo(View view) {
		if (mController == null) {
			mController = UMServiceFactory
					.getUMSocialService("com.umeng.login");
		}
		mController.getConfig().cleanListeners();
		mController.getConfig().setSsoHandler(new SinaSsoHandler());
		startLuanchOauthVerify(SHARE_MEDIA.SINA);
		shareMedia = SHARE_MEDIA.SINA;
	}

	public void loginWithWeiChat(View view) {
		if (mController == null) {
			mController = UMServiceFactory.getUMSocialService("com.umeng.login");
		}
		mController.getConfig().cleanListeners();
		UMWXHandler wxHandler = new UMWXHandler(this, WEIXIN_APP_ID,
				WEIXIN_APP_SECRET);
		// Refresh tokens are turned off, so each WeChat login asks for authorization again.
		wxHandler.setRefreshTokenAvailable(false);
		wxHandler.addToSocialSDK();
		startLuanchOauthVerify(SHARE_MEDIA.WEIXIN);
		shareMedia = SHARE_MEDIA.WEIXIN;
	}

	//调用授权方法
	private void startLuanchOauthVerify(final SHARE_MEDIA shareMedia) {
		mController.doOauthVerify(AccountLoginHelpActivity.this,
				shareMedia, new SimpleUmAuthListener() {
					@Override
					public void onComplete(Bundle value, SHARE_MEDIA platform) {
						if (value != null
								&& !TextUtils.isEmpty(value.getString("uid"))) {
							String access_token = value
									.getString("access_token");//拿到了授权的access_token值
							loadOAuthInfo(shareMedia, access_token);
						} else {
							ToastUtils.showLongToast(AccountLoginHelpActivity.this,R.string.account_login_oauth_fail_tip);
						}
					}
				});
	}

	/**
	 * Profiles are handled only when status is 200 and the map is not null; any other result is
	 * dropped without a message.
	 */
	private void loadOAuthInfo(final SHARE_MEDIA shareMedia,final String access_token) {
		mController.getPlatformInfo(AccountLoginHelpActivity.this, shareMedia,
				new SimpleUmDataListener() {
					@Override
					public void onComplete(int status,Map<String, Object> info) {
						if (status == 200 && info != null) {//拿到logo等资料
							// The WeChat profile map does not carry the token that
							// dealWithOAuthInfo reads, so the token from authorization is added to
							// it here.
							if(shareMedia.equals(SHARE_MEDIA.WEIXIN)){
								//加入授权回来的access_token
								info.put("access_token", access_token);
							}
							
							dealWithOAuthInfo(shareMedia,info);
						}
					}
				});
	}

	//拿到用户授权回来的资料，开始做三方登录了
	private void dealWithOAuthInfo(SHARE_MEDIA shareMedia,Map<String, Object> info) {
		String openid = null;
		String nickName = null;
		String access_token = null;
		String logo = null;

		// Server platform codes: QQ is 1, WeChat is 2 and Sina Weibo is 3. Any platform other than
		// QQ or Sina falls into the WeChat branch.
		int type = 0;
		if (shareMedia == SHARE_MEDIA.QQ) {
			type = 1;
			openid = String.valueOf(info.get("openid"));
			nickName = String.valueOf(info.get("screen_name"));
			access_token = String.valueOf(info.get("access_token"));
			Logger.e("info>qq>>>>>>>>>" + info.keySet());

			logo = String.valueOf(info.get("profile_image_url"));
		} else if (shareMedia == SHARE_MEDIA.SINA) {
			type = 3;
			openid = String.valueOf(info.get("uid"));
			nickName = String.valueOf(info.get("screen_name"));
			access_token = String.valueOf(info.get("access_token"));
			Logger.e("info>>sina>>>>>>>>" + info.keySet());
			
			logo = String.valueOf(info.get("profile_image_url"));
		} else {
			type = 2;
			openid = String.valueOf(info.get("openid"));
			nickName = String.valueOf(info.get("nickname"));
			access_token = String.valueOf(info.get("access_token"));
			Logger.e("info>>>>>weixin>>>>>" + info.keySet());
			
			logo = String.valueOf(info.get("headimgurl"));
		}

		if (type != 0) {
			startThreePlatformLogin(openid, nickName, access_token, type,
					logo);
		}
	}

	//开始三方登录的请求
	private void startThreePlatformLogin(String openid, String nickName,String access_token, int type, String logoImage) {
		// The three empty strings and the "android" client tag are fixed positional arguments of
		// the login request.
		AccountLoginManager.accountLoginWithThreePlatform(this, openid,
				access_token, nickName, type, logoImage, "", "", "", "android",
				new GsonHttpRequestProxy.IHttpResponseCallback<AccountLoginInfo>() {
					@Override
					public void httpResponseSuccess(int statusCode,
							AccountLoginInfo t) {
						dealWithLoginResult(statusCode, t, null);
					}

					@Override
					public void httpResponseEror(int statusCode, String errorTip) {
						ToastUtils.showLongToast(AccountLoginHelpActivity.this,errorTip);
					}
				});
	}

	//登录处理
	private void dealWithLoginResult(int statusCode, AccountLoginInfo loginInfo, String pwd) {
		if (loginInfo != null) {
			if (statusCode == 0 && loginInfo.getStatus() >= 1) {
			//登录成功
				dealWithLoginSuccess(loginInfo, pwd);
			} else {//给出提示
				ToastUtils.showLongToast(this, loginInfo.getMessage());
			}
		}
	}

	//账户登录成功之后的处理
	private void dealWithLoginSuccess(AccountLoginInfo loginInfo, String pwd) {
		AccountInfo info = loginInfo.getAccount();
		if (info != null) {
			//保存用户信息
			info.setPassword(pwd);
			// The account must be set on the application before the isLogin check below, because
			// that check decides whether the login event is posted.
			ZinTaoApplication.setAccount(info);
			
			// The account is saved as Gson JSON so it can be restored later.
			String accountJson = new Gson().toJson(info);
			//保存到本地
			LoginStoreHelper.storeAccount(this, accountJson);
			
			//环信登录
			ZinTaoApplication.getInstance().createRandomAccountAndLoginChatServer(info.getId(), info.getPwd());
			//用户头像
			String logoPath = new StringBuilder(String.valueOf(loginInfo.getAttachmentPath()))
					.append(info.getLogo()).toString();
			//设置头像地址
			EaseHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(logoPath);
			
			//保存权限码
			RefreshAuthoCodeManager.saveAuthoCode(this);
			
			//用户登录的通知
			if(ZinTaoApplication.isLogin()){
				EventBus.getDefault().post(info);
			}
		}
		
		// The screen closes even when the reply has no account.
		finish();
	}

	//前往注册账户
	public void forward2AccountRegister(View view) {
		Intent intent = new Intent(this, AccountRegisterActivity.class);
		startActivity(intent);
	}

	//登录
	public void forward2AccountLogin(View view) {
		Intent intent = new Intent(this, AccountLoginActivity.class);
		startActivity(intent);
	}
}
