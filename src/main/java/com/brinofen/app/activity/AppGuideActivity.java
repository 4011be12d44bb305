/*
 * Shows a one-page guide banner and, when the user taps start or skip, records that the guide was
 * seen and opens the main tab screen. Recording runs on a background thread while navigation
 * proceeds at once. It stores the current version code under the "versioncode" key that the splash
 * screen compares against, and sets first-run flags in the "app.info" preferences.
 */
package com.brinofen.app.activity;

import android.content.Intent;
import android.content.SharedPreferences;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.help.DateUtils;
import com.brinofen.app.help.PackageUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.utils.ThreadUtils;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;

public class AppGuideActivity extends BaseActivity {

	private BGABanner mBGABanner;
	
	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_guide_layout;
	}

	@Override
	protected boolean isEnableStatusBarDark() {
		return false;
	}

	@Override
	protected boolean isStatusBarTranslucent() {
		return true;
	}
	
	@Override
	protected void initializeViews() {
		super.initializeViews();
		
		mBGABanner = (BGABanner) findViewById(R.id.activity_best_select_header_banner);
		// The start view and the skip label are both handed to the banner, so either one ends the
		// guide through this delegate.
		mBGABanner.setEnterSkipViewIdAndDelegate(R.id.activity_guide_start, R.id.tv_guide_skip, new BGABanner.GuideDelegate() {

			@Override
			public void onClickEnterOrSkip() {
				startAndSkip();
				finish();
			}
		});
		int[] data = new int[]{R.mipmap.app_guide_one};
		mBGABanner.setData(data);
	}
	
	@Override
	protected void registerListener() {
		super.registerListener();
	}
	
	@Override
	protected void requestRelativeDatas() {

	}

	@Override
	protected void clearRequestTask() {
		
	}

	public void startAndSkip() {
		
		ThreadUtils.runOnSubThread(new Runnable() {


			@Override
			public void run() {
				Logger.e("AppGuideActivity存储的code>>>>" + PackageUtils.getVersionCode());
				// The splash screen opens this guide only while the installed version code exceeds
				// this stored value, so saving it keeps the guide from reappearing until the
				// version code rises.
				SharedPreferencesUtil.put(AppGuideActivity.this, "versioncode", PackageUtils.getVersionCode());


				saveLocalParams();
			}
		});

		forward2TabMain();
	}
	
	private void saveLocalParams() {
		SharedPreferences preferences = getSharedPreferences("app.info", MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("isFirst", false);
		editor.putString("is_first_today", DateUtils.timeStamp());// 用户上次使用的时间戳
		// commit writes synchronously, which does not hold up the screen because saveLocalParams
		// is called from the background runnable.
		editor.commit();
	}

	private void forward2TabMain() {
		Intent intent = new Intent(this, TabMainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}


}
