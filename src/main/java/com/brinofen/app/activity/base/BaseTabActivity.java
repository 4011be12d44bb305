/*
 * Base for TabActivity screens. onCreate builds a shared progress dialog, styles the status bar,
 * then sets the subclass layout and calls loadTranslateDatas, initializeViews and registerListener
 * in that order. On KitKat and later the status bar is made translucent and given dark icons
 * through reflection on vendor-specific window fields; if those fields are missing, the exception
 * is caught and the step is skipped. It is then tinted white.
 */
package com.brinofen.app.activity.base;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.TabActivity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.brinofen.app.hardware.SystemBarTintManager;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.utils.DialogUtil;
import com.hyphenate.easeui.StatusBar.AlexStatusBarUtils;
import com.hyphenate.easeui.StatusBar.StatusUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class BaseTabActivity extends TabActivity {

	/**
	 * Created before any subclass hook runs, so subclasses can use it from initializeViews onward.
	 */
	protected Dialog mDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mDialog = DialogUtil.getCenterProgressDialog(this);

		this.setUpStatusBar();//设置状态栏的状态
		
		// The layout is set before initializeViews so its views can be looked up, and
		// registerListener runs last so the views it wires already exist.
		setContentView(getCurrentLayoutId());
		loadTranslateDatas();
		initializeViews();
		registerListener();
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			// Only the translucent-status bit is set or cleared; all other window flags keep their
			// values.
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	private void setUpStatusBar() {
		// The translucent flag exists only from KitKat; on older versions only the tint and color
		// utilities below run.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			//适配魅族
			setMeizuDarkIcon(getWindow(), true);
			// 设置状态栏透明
			setTranslucentStatus(true);
			//适配小米
			setXiaomiStatusBarDarkMode(true);
		}

		// The tint manager paints the area behind the translucent status bar, here in white.
		SystemBarTintManager tintManager = new SystemBarTintManager(this);
		// 打开通知栏的设置
		tintManager.setStatusBarTintEnabled(true);
		// 设置颜色
		tintManager.setStatusBarTintResource(android.R.color.white);

		AlexStatusBarUtils.setStatusColor(this, Color.WHITE);
		//状态栏深色字体
		StatusUtils.setStatusBarDarkFont(this, true);

	}


	/**
	 * 修改魅族的状态栏字体颜色
	 */
	private void setMeizuDarkIcon() {
		if ("Meizu".equals(Build.BRAND)) {
			try {
				WindowManager.LayoutParams params = getWindow()
						.getAttributes();
				Field meizuFlags = WindowManager.LayoutParams.class
						.getDeclaredField("meizuFlags");
				int value = meizuFlags.getInt(params);
				value |= 512;
				meizuFlags.set(params, value);
				getWindow().setAttributes(params);
			} catch (Exception e) {

			}
		}
	}

	/**
	 * 设置小米的状态栏字体颜色
	 *
	 * @param dark  true黑色
	 */
	private void setXiaomiStatusBarDarkMode(boolean dark) {

		// The flag is read by reflection from a vendor LayoutParams class, then applied through
		// setExtraFlags(value, mask): passing the flag or 0 as the value with the flag as the mask
		// sets or clears just that bit. A missing class or method throws and is ignored.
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
	 * 设置魅族的状态栏字体颜色
	 * @param dark  true黑色
	 */
	public static boolean setMeizuDarkIcon(Window window, boolean dark) {
		// Returns true only when both fields are found and the window attributes are rewritten; a
		// null window or a missing field returns false, and the missing field is also logged.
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
				// getInt(null) reads a static field, while the instance field below is read from
				// this window's attributes.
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



	/** 设置当前页面布局ID */
	public abstract int getCurrentLayoutId();

	/** 实例化布局控件 */
	public abstract void initializeViews();

	/** 实例化控件监听器 */
	protected abstract void registerListener();

	/** 加载一些基类需要但子类未重写的数据 */
	protected void loadTranslateDatas() {}

	/** 在释放当前页面时清除请求任务 */
	protected abstract void clearRequestTask();

}
