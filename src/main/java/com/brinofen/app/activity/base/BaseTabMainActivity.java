/*
 * Base FragmentActivity for the main tabbed screen. onCreate sets up the progress dialog, status
 * bar and subclass layout and views, then requests the latest app version through VersionManager.
 * A successful response goes to dealWithUpdateLogic. That method either offers to install a
 * package that was already downloaded, or shows an optional or forced update dialog that starts a
 * download through AppDownloadManager. A download-complete receiver is registered when an update
 * dialog is shown and released in finish or onDestroy. exitAppConfirm implements
 * press-twice-to-exit and sends an exit statistics request.
 */
package com.brinofen.app.activity.base;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;

import com.afollestad.materialdialogs.DialogAction;
import com.bumptech.glide.Glide;
import com.brinofen.app.R;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.BaseBean;
import com.brinofen.app.bean.help.app.VersionDataInfo;
import com.brinofen.app.bean.help.app.VersionInfo;
import com.brinofen.app.hardware.SystemBarTintManager;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.VersionUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.AppStatisticsManager;
import com.brinofen.app.manager.help.app.AppDownloadManager;
import com.brinofen.app.manager.help.app.DownloadManagerResolver;
import com.brinofen.app.manager.help.app.VersionManager;
import com.brinofen.app.utils.DialogUtil;
import com.brinofen.app.utils.Utils;
import com.brinofen.app.widget.actionsheet.MaterialDialog;
import com.hyphenate.easeui.StatusBar.StatusUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class BaseTabMainActivity extends FragmentActivity {

	/** 退出Activity的时间 */
	private long mExitTime;
	// 注册广播接收器，下载完毕后进行APK的安装

	private AppDownloadManager.DownloadCompleteReceiver mDownloadCompleteReceiver;
	protected Dialog mDialog;

	@Override
	public void finish() {
		// Cancels the version request, releases the receiver and clears subclass requests before
		// the activity finishes.
		VersionManager.clearAppVersionDatasTask();
		if (mDownloadCompleteReceiver != null) {
			this.unregisterReceiver(mDownloadCompleteReceiver);
			mDownloadCompleteReceiver = null;
		}
		this.clearRequestTask();
		super.finish();
	}

	@Override
	protected void onDestroy() {
		// Also released here because onDestroy can run without finish, for example on a
		// configuration change.
		if (mDownloadCompleteReceiver != null) {
			this.unregisterReceiver(mDownloadCompleteReceiver);
			mDownloadCompleteReceiver = null;
		}
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mDialog = DialogUtil.getCenterProgressDialog(this);
		this.setUpStatusBar();//设置状态栏的状态
		setContentView(getCurrentLayoutId());

		this.initializeViews();

		// Runs last, after the layout and views are built; a failed request produces no dialog
		// because the error callback is empty.
		this.checkAppVersion(this);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 检查App版本
	 * 
	 * @param context
	 */
	private void checkAppVersion(final Context context) {
		VersionManager
				.loadAppVersionDatas(context, new GsonHttpRequestProxy.IHttpResponseCallback<VersionInfo>() {

					@Override
					public void httpResponseSuccess(int rspTag,
							VersionInfo response) {
						dealWithUpdateLogic(context, rspTag, response);
					}

					@Override
					public void httpResponseEror(int rspTag, String message) {
					}
				});
	}


	/** 设置当前的布局id */
	public abstract int getCurrentLayoutId();

	/** 初始化Views */
	public abstract void initializeViews();


	/** 取消请求 */
	protected abstract void clearRequestTask();

	/**
	 * 退出程序时候的提示信息，加上了统计请求
	 */
	public boolean exitAppConfirm() {
		Logger.e("ceshishi");
		// The statistics request goes out on every press, before the double-press check, so a
		// two-press exit sends it twice.
		AppStatisticsManager.AppStatis(this,"3600",null,null,null, new GsonHttpRequestProxy.IHttpResponseCallback<BaseBean>() {

			@Override
			public void httpResponseSuccess(int rspTag,BaseBean response) {
				Logger.e("退清楚qpp"+response.toString());

			}

			@Override
			public void httpResponseEror(int rspTag, String message) {
				Logger.e("cuowu"+message);
			}
		});
		// Example: presses at 10000 ms and 11500 ms. The first press sees 10000 - 0 > 2000, stores
		// the time and shows the tip. The second sees 1500 ≤ 2000, clears the image memory cache,
		// finishes and exits the application. A second press at 12500 ms would show the tip again
		// instead.
		if (System.currentTimeMillis() - this.mExitTime > 2000) {
			this.mExitTime = System.currentTimeMillis();
			ToastUtils.showShortToast(this, R.string.exit_app_tip);
		} else {
			Glide.get(getApplicationContext()).clearMemory();
			this.finish();
			ZinTaoApplication.getInstance().exit();
		}

		// Returns true in both branches.
		return true;
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	private void setUpStatusBar() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			//适配魅族
			setStatusBarDarkIcon(getWindow(), true);
			// 设置状态栏透明
			setTranslucentStatus(true);
			//适配小米
			setXiaomiStatusBarDarkMode(true);
		}

		// Unlike BaseTabActivity, the tint here is transparent, not white.
		StatusUtils.setStatusBarDarkFont(this, true);

		SystemBarTintManager tintManager = new SystemBarTintManager(this);
		// 打开通知栏的设置
		tintManager.setStatusBarTintEnabled(true);
		// 设置颜色
		tintManager.setStatusBarTintResource(android.R.color.transparent);

	}



	/**
	 * 设置小米的状态栏字体颜色
	 *
	 * @param dark  true黑色
	 */
	private void setXiaomiStatusBarDarkMode(boolean dark) {

		if ("Xiaomi".equals(Build.MANUFACTURER)) {
			Class<? extends Window> clazz = getWindow().getClass();
			try {
				Class<?> layoutParams = Class
						.forName("android.view.MiuiWindowManager$LayoutParams");
				Field field = layoutParams
						.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
				int darkModeFlag = field.getInt(layoutParams);
				Method extraFlagField = clazz.getMethod("setExtraFlags",
						int.class, int.class);
				extraFlagField.invoke(getWindow(), dark ? darkModeFlag : 0,
						darkModeFlag);
			} catch (Exception e) {// ignore
			}
		}
	}


	/**
	 * 处理更新逻辑
	 * 
	 * @param context
	 * @param statusCode
	 * @param response
	 */
	protected void dealWithUpdateLogic(Context context, int statusCode,
			VersionInfo response) {
		// Continues only for status code 0, status 1 and non-null version data; then the platform
		// must be 0 and the remote version must compare greater than the installed version name.
		if (response == null || statusCode != 0
				|| response.getVersionDataInfo() == null || response.getStatus() != 1) {
			return;
		}
		VersionDataInfo info = response.getVersionDataInfo();
		if (info.getPlatform() != 0) {
			return;
		}
		if (VersionUtils.compareVersion(info.getVersion(), Utils.getVersionName(context)) <= 0) {
			return;
		}
		// 已下载完成、但没有安装
		if (AppDownloadManager.isYetDownloadNoInstall(context,
				info.getVersion())) {
			// An already-downloaded package for the same version is installed directly, without
			// starting a new download.
			this.displayInstallDialog(this, info.getForce());
		} else {
			this.displayUpdateDialog(info);
		}
	}

	private void displayInstallDialog(final Context context, int force) {
		final MaterialDialog dialog = new MaterialDialog(context);
		dialog.setTitle(R.string.install_tip)
				.setMessage(R.string.install_message_tip)
				.setPositiveButton(R.string.now_install_tip, new MaterialDialog.OnClickListener() {

					@Override
					public void onClick(MaterialDialog dialog) {
						dialog.dismiss();
						// Installs the file at the path that AppDownloadManager reports as its
						// download destination.
						AppDownloadManager.installApk(context,
								AppDownloadManager.getDestDestinationPath(context));
					}
				});
		// A force value of 1 blocks both the back key and outside taps; any other value lets the
		// user dismiss the install prompt.
		dialog.setCancelable(force == 1 ? false : true);
		dialog.setCanceledOnTouchOutside(force == 1 ? false : true);
		dialog.show();
	}


	/**
	 * 展示更新的对话框
	 * @param info
	 */
	private void displayUpdateDialog(final VersionDataInfo info){
		// 注册监听下载完毕
		this.registerDownloadCompletedReceiver();

		// Only 0 gives the optional dialog; any other force value, not just 1, gets the forced
		// one.
		if(info.getForce() == 0){
			this.displayUpdateSupportDialog(info.getChange(), info.getUrl(), info.getVersion());
		}else{
			this.displayUpdateForceDialog(info.getChange(), info.getUrl(), info.getVersion());
		}
	}


	/**
	 * 注册监听APP下载完毕
	 */
	private void registerDownloadCompletedReceiver() {
		mDownloadCompleteReceiver = new AppDownloadManager.DownloadCompleteReceiver();
		IntentFilter filter = new IntentFilter(
				DownloadManager.ACTION_DOWNLOAD_COMPLETE);
		this.registerReceiver(mDownloadCompleteReceiver, filter);
	}

	/**
	 * 展示可选的的更新对话框
	 * @param content
	 * @param url
	 */
	private void displayUpdateSupportDialog(String content, final String url,final String version){
		//可选的对话框
		new com.afollestad.materialdialogs.MaterialDialog.Builder(this)
				.title(R.string.app_update_tip)
				.content(content)
				.positiveText(R.string.confirm_update_tip)
				.negativeText(R.string.cancel_update_tip)
				.onAny(new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(@NonNull com.afollestad.materialdialogs.MaterialDialog dialog, @NonNull DialogAction which) {
						// Only the positive button acts; the negative button has no action in this
						// callback.
						if (which == DialogAction.POSITIVE) {

							//判断本机下载管理器是否可用
							boolean isResolve = DownloadManagerResolver.resolve(BaseTabMainActivity.this);

							Logger.e("DownloadManagerResolver下载是否可用》》》》"+isResolve);

							if (isResolve) {
								// The version is passed along with the URL, which ties the
								// download to that version number.
								AppDownloadManager.startDownloadNewestApp(BaseTabMainActivity.this,
										url, version);
							} else {
								DownloadManagerResolver.showOpenDownloadManagerDialog(BaseTabMainActivity.this);
							}

						}
					}
				})
				.backgroundColorRes(R.color.white)
				.contentColorRes(R.color.tx_wangwang_color)
				.titleColorRes(R.color.text_color)
				.show();
	}

	/**
	 * 展示强制性的更新对话框
	 * @param content
	 * @param url
	 */
	private void displayUpdateForceDialog(String content, final String url,final String version){
		//强制的对话框
		new com.afollestad.materialdialogs.MaterialDialog.Builder(this)
				.title(R.string.app_update_tip)
				.content(content)
				.positiveText(R.string.confirm_update_tip)
				.onAny(new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(@NonNull com.afollestad.materialdialogs.MaterialDialog dialog, @NonNull DialogAction which) {
						// The dialog has only a positive button, and with cancelable(false) below,
						// starting the download or opening the download manager prompt is the only
						// action it offers.
						if (which == DialogAction.POSITIVE) {
							boolean isResolve = DownloadManagerResolver.resolve(BaseTabMainActivity.this);
							if (isResolve) {
								AppDownloadManager.startDownloadNewestApp(BaseTabMainActivity.this,
										url, version);
							} else {
								DownloadManagerResolver.showOpenDownloadManagerDialog(BaseTabMainActivity.this);
							}
						}
					}
				})
				.backgroundColorRes(R.color.white)
				.contentColorRes(R.color.tx_wangwang_color)
				.titleColorRes(R.color.text_color)
				.cancelable(false)
				.show();
	}




	/**
	 * 设置魅族的状态栏字体颜色
	 * @param dark  true黑色
	 */
	public static boolean setStatusBarDarkIcon(Window window, boolean dark) {
		// A public static twin of BaseTabActivity.setMeizuDarkIcon that works on any window; it
		// returns true only when both fields were found and the attributes were rewritten.
		boolean result = false;
		if (window != null) {
			try {
				WindowManager.LayoutParams lp = window.getAttributes();
				Field darkFlag = WindowManager.LayoutParams.class
						.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
				Field meizuFlags = WindowManager.LayoutParams.class
						.getDeclaredField("meizuFlags");
				darkFlag.setAccessible(true);
				meizuFlags.setAccessible(true);
				// The bit comes from a static field and the current value from this window's
				// attributes, so only that one bit changes.
				int bit = darkFlag.getInt(null);
				int value = meizuFlags.getInt(lp);
				if (dark) {
					value |= bit;
				} else {
					value &= ~bit;
				}
				meizuFlags.setInt(lp, value);
				window.setAttributes(lp);
				result = true;

			} catch (Exception e) {
				Logger.e("MeiZu>>>+setStatusBarDarkIcon: failed");
			}
		}
		return result;
	}

}
