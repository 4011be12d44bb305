/*
 * Supplies the shared lifecycle for the app's screens. onCreate tints the status bar and registers
 * the activity with ZinTaoApplication, and onDestroy removes it again. Subclasses call init()
 * themselves, usually after setContentView, and it runs initPost, prepareData, initVariable,
 * initContent and initEvent in that order, so views looked up in one step can be used by the next.
 * Each visible period is reported to MobclickAgent as a page named by the concrete class, and
 * image loads share the options built in the instance initializer.
 */
package com.brinofen.app.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.contants.AppConstant;
import com.brinofen.app.hardware.SystemBarTintManager;
import com.brinofen.app.help.ScreenUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.analytics.MobclickAgent;

/**
 * 所有的Activity都应继承的基类
 */
public abstract class BasicActivity extends FragmentActivity implements AppConstant {
	

	/**
	 * Left null by this class; a subclass that assigns it before init() reaches initEvent gets a
	 * back button that finishes the screen.
	 */
	protected ImageButton titleBack;
	protected TextView titleTV;

	protected Intent in = null;
	protected ActivityManager mActivityManager = null;
	protected Bundle bundle;
	protected DisplayImageOptions options;
	
	/**
	 * Static, so every screen shares it as the prefix placed before stored image paths, as
	 * loadLogo and loadCover in V2UserSetActivity do.
	 */
	public static String IMAGE_URL = "";

	{	
		// Built once per instance: a transparent stub while loading, the target view cleared
		// before each load, and results cached both in memory and on disc.
		options = new DisplayImageOptions.Builder()
									.showStubImage(android.R.color.transparent)
									.cacheInMemory()
									.resetViewBeforeLoading()
									.cacheOnDisc()
									.build();
		
	}

	/**
	 * Set only by setUpActionBar; stays null if that is never called or the layout has no
	 * app_action_bar view.
	 */
	private View mActionBarLayout; // ActionBar的顶层容器
	
	/**
	 * 统一状态栏的设置在onCreate中完成
	 * 不需要设置状态栏的子类可以在这里返回true
	 * @return
	 */
	protected boolean isDisableSettingStatusBar(){
		return false;
	}
	
	/**
	 * 状态栏是否透明
	 * @return
	 */
	protected boolean isStatusBarTranslucent(){
		return false;
	}

	protected abstract Context getContext();

	/**
	 * onCreate and onDestroy use this instead of this, so the subclass decides which Activity is
	 * added to and removed from the application's list; both subclasses shown return this.
	 */
	protected abstract Activity getActivity();

	protected abstract void prepareData();

	protected abstract void initVariable();
	
	protected abstract void initContent();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before the subclass's onCreate body, so the overridden isDisableSettingStatusBar
		// and isStatusBarTranslucent are read before any content view exists.
		setUpStatusBar();
		ZinTaoApplication.getInstance().addActivity(getActivity());
	}

	protected void init() {
		initPost();
		prepareData();
		initVariable();
		initContent();
		initEvent();
	}

	/**
	 * Leaves bundle non-null: when the launching Intent carries no extras an empty Bundle stands
	 * in, so subclasses can read keys without a null check.
	 */
	protected void initPost() {
		in = getIntent();
		bundle = in.getExtras();
		if (null == bundle) {
			bundle = new Bundle();
		}
	}

	/**
	 * A subclass that overrides this without calling super loses this default back handling, as
	 * V2UserSetActivity does.
	 */
	protected void initEvent() {
		if (null != titleBack) {
			titleBack.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					BasicActivity.this.finish();
				}
			});
		}
	}

	/**
	 * 检测所有组件的数据是否合法
	 * 
	 * @param showTips
	 *            是否显示tips
	 * @return
	 */
	protected boolean checkValidate(boolean showTips) {
		return true;
	}

	protected void QuitUnitrip() {

	}

	protected void onResume() {
		super.onResume();
		// The page name is the subclass's full class name, for example
		// com.brinofen.app.activity.FootPrintActivity, and onPause ends the page under the same
		// name so the two calls pair up.
		MobclickAgent.onPageStart(this.getClass().getName());
		MobclickAgent.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getName());
		MobclickAgent.onPause(this);
	}

	protected void onDestroy() {
		super.onDestroy();
		ZinTaoApplication.getInstance().removeActivity(getActivity());
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		// Only this one bit changes: OR sets it and AND with its complement clears it, keeping
		// every other window flag as it was.
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	private void setUpStatusBar() {
		/**
		 * 在4.4或者之上的版本使用透明状态栏
		 */
		if (!isDisableSettingStatusBar()) {
			// The translucent flag is applied only from KitKat on; older versions skip it but
			// still get the tint manager below.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				setTranslucentStatus(true);
			}
			//透明色状态栏手机的状态栏背景色自己设置
			SystemBarTintManager systemBarTintManager = new SystemBarTintManager(this);
			systemBarTintManager.setStatusBarTintEnabled(true);
			
			// Opaque screens get the action bar colour behind the status bar; translucent ones get
			// a transparent tint so content shows through.
			if(!isStatusBarTranslucent()){
				systemBarTintManager.setStatusBarTintResource(R.color.action_bar_color);				
			}else{
				systemBarTintManager.setStatusBarTintResource(android.R.color.transparent);
			}
		}
	}

	/**
	 * Hacking method 在4.4或者之上的版本actionbar顶部向下偏移一个statusBarHeight的实现
	 */
	protected void setUpActionBar() {
		mActionBarLayout = findViewById(R.id.app_action_bar);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && mActionBarLayout != null) {
			// Padding and height grow by the same status bar height, so the content keeps
			// app_action_bar_height below the bar; for example a 48px dimension and a 24px status
			// bar give a 72px view with 24px top padding. The LinearLayout params assume the
			// parent is a LinearLayout.
			mActionBarLayout.setPadding(0, ScreenUtils.getStatusHeight(this), 0, 0);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					getResources().getDimensionPixelOffset(R.dimen.app_action_bar_height) + ScreenUtils.getStatusHeight(this));
			mActionBarLayout.setLayoutParams(layoutParams);
		}
	}

}
