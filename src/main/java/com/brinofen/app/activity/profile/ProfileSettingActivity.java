/*
 * Settings screen: shows the app version and cache size, and offers about-us, message settings,
 * app-store, contact-us, cache clearing and logout actions. The public methods taking a View are
 * not called from this class; their signature matches what a layout's onClick attribute needs.
 * Logout goes from a confirmation dialog to requestAccountLogout, and only a successful response
 * clears the stored login and restarts on the main tab. onResume shows the logout button only
 * while a user is signed in.
 */
package com.brinofen.app.activity.profile;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.TabMainActivity;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.activity.profile.setting.AboutUsActivity;
import com.brinofen.app.activity.profile.setting.NewMessageSettingActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.help.DataCleanManager;
import com.brinofen.app.help.LoginStoreHelper;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.VersionUtils;
import com.brinofen.app.help.WebCacheClear;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.AppStatisticsManager;
import com.brinofen.app.manager.account.AccountLogoutManager;
import com.brinofen.app.manager.help.app.PageStatisticsManager;
import com.brinofen.app.widget.dialog.CommonMsgDialog;
import com.hyphenate.chat.EMClient;

/**
 * 个人中心 设置
 */
public class ProfileSettingActivity extends BaseActivity {

	/**
	 * 安全退出
	 */
	private TextView mBtnLoginout;

	/* app版本 */
	private TextView mAppVersion;

	/* app 缓存大小 */
	private TextView mAppCache;

	@Override
	protected void clearRequestTask() {
		AccountLogoutManager.clearAccountLogoutTask();
	}

	@Override
	protected void requestRelativeDatas() {
		PageStatisticsManager.markPage(this, "", "8_1");
	}

	@Override
	protected void initializeViews() {
		super.initializeViews();
		mBtnLoginout = (TextView) findViewById(R.id.activity_profile_setting_login_out);
		mAppVersion = (TextView) findViewById(R.id.app_api);
		mAppCache = (TextView) findViewById(R.id.app_achae);
		String versionName = VersionUtils.getVersionName(this);
		// An empty version name leaves the view's default text in place.
		if (!TextUtils.isEmpty(versionName)) {
			mAppVersion.setText("v" + versionName);
		}
		// Failure to measure the cache only prints a stack trace; the cache view keeps its default
		// text.
		try {
			String cacheSize = DataCleanManager.getTotalCacheSize(this
					.getApplicationContext());
			mAppCache.setText("已使用" + cacheSize);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 帐号登出请求
	 */
	private void requestAccountLogout() {
		AccountLogoutManager.accountLogout(this,
				new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {

					@Override
					public void httpResponseSuccess(int code, BaseBean baseBean) {
						if (baseBean != null) {
							// Any status of 1 or more counts as success, unlike the == 1 checks
							// elsewhere.
							if (code == 0 && baseBean.getStatus() >= 1) {
								// EMClient.getInstance().logout(true) blocks until done, so it
								// runs on its own thread, and the local cleanup below does not
								// wait for it.
								new Thread(new Runnable() {
									@Override
									public void run() {
										EMClient.getInstance().logout(true);
									}
								}).start();
								// Removes the stored account, blanks the saved auth code and
								// clears the in-memory account, so ZinTaoApplication.isLogin no
								// longer sees a user.
								LoginStoreHelper
										.deleteAccount(ProfileSettingActivity.this);
								LoginStoreHelper.saveAutho_code(ProfileSettingActivity.this, "");
								ZinTaoApplication.setAccount(null);
								// 返回至首页
								forward2TabMain();
							} else {
								ToastUtils
										.showLongToast(
												ProfileSettingActivity.this,
												baseBean.getMessage());
							}
						}
					}

					@Override
					public void httpResponseEror(int code, String errorString) {
						ToastUtils.showLongToast(ProfileSettingActivity.this,
								errorString);
					}
				});
	}

	/**
	 * 显示登出确认提示框
	 */
	private void showLogoutDialog() {
		CommonMsgDialog dialog = new CommonMsgDialog(
				ProfileSettingActivity.this,
				getResources().getString(R.string.default_dialog_title_tip),
				getResources().getString(R.string.account_logout_confirm_tip));
		dialog.show();
		dialog.setOnSubmitListener(new CommonMsgDialog.OnSubmitListener() {
			@Override
			public void ok() {
				requestAccountLogout();
			}
		});
	}

	/**
	 * 清楚缓冲
	 */
	private void showClearCacheDialog() {
		// Clears the web view cache and reports success right away; no dialog is shown.
		WebCacheClear.clearWebViewCache(this);
		ToastUtils.showLongToast(this, R.string.clear_cache_success_tip);
	}

	/**
	 * 
	 * 功 能： 返回到首页 参 数： 无 返回值：无
	 */
	private void forward2TabMain() {
		Intent intent = new Intent(ProfileSettingActivity.this,
				TabMainActivity.class);
		intent.putExtra("tab", 0);
		// NEW_TASK with CLEAR_TASK drops every activity in the task, including this one, so the
		// main screen on tab 0 becomes the only screen.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		finish();
	}

	/**
	 * 关于我们
	 * 
	 * @param view
	 */
	public void forward2AboutUs(View view) {

		Intent intent = new Intent(ProfileSettingActivity.this,
				AboutUsActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);

	}

	/**
	 * 新消息通知
	 * 
	 * @param view
	 */
	public void forwardToNewMessage(View view) {
		
		Intent intent = new Intent(ProfileSettingActivity.this,
				NewMessageSettingActivity.class);
		 startActivity(intent);

	}

	/**
	 * 检测版本更新
	 * 
	 * @param view
	 */
	public void checkVersion(View view) {
		// Opens this app's store page through a market: URI built from the package name;
		// forward2RaiseUs does the same thing.
		Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent marketIntent = new Intent(Intent.ACTION_VIEW,uri);   
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);   
        startActivity(marketIntent); 
	}

	/*
	 * 去应用市场
	 */
	public void forward2RaiseUs(View view) {
		Uri uri = Uri.parse("market://details?id=" + getPackageName());
		Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
		marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(marketIntent);
	}

	/**
	 * 联系我们
	 * 
	 * @param view
	 */
	public void forwardTocontact(View view) {
		Intent intent = new Intent(ProfileSettingActivity.this,
				ProfileContectUsActivity.class);
		startActivity(intent);
	}

	/**
	 * 清除缓存
	 * 
	 * @param view
	 */
	public void clearCacheRes(View view) {
		showClearCacheDialog();
		// Reports the cache-clear action to statistics; both callbacks are empty, so the outcome
		// is ignored.
		AppStatisticsManager.AppStatis(this, null, null, null,
				AppStatisticsManager.CLEARCACHE,
				new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {

					@Override
					public void httpResponseSuccess(int code, BaseBean baseBean) {
					}

					@Override
					public void httpResponseEror(int code, String errorString) {
					}
				});
	}

	/**
	 * 退出登录
	 * @param view
	 */
	public void accountLoginOut(View view) {
		showLogoutDialog();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 判断用户是否登录
		if (ZinTaoApplication.isLogin()) {
			mBtnLoginout.setVisibility(View.VISIBLE);
		} else {
			mBtnLoginout.setVisibility(View.GONE);
		}
	}

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_profile_setting_layout;
	}

}
