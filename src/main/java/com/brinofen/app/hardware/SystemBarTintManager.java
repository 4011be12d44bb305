/*
 * Created once per activity, it adds a top-aligned view the height of the status bar to the decor
 * view. Both setters change that view only when the window has the translucent status flag on
 * KitKat or later.
 */
package com.brinofen.app.hardware;

import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * 状态栏着色：窗口为透明状态栏时，在状态栏下面放一个同高的View并设置它的颜色
 */
public class SystemBarTintManager {

	private final boolean mStatusBarAvailable;
	private final View mStatusBarTintView;

	public SystemBarTintManager(Activity activity) {
		Window win = activity.getWindow();
		ViewGroup decorViewGroup = (ViewGroup) win.getDecorView();
		mStatusBarAvailable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
				&& (win.getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;

		mStatusBarTintView = new View(activity);
		int statusBarHeight = 0;
		// The height comes from the platform dimen status_bar_height; if that is not found, the
		// view stays 0 pixels high.
		int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
		}
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				statusBarHeight);
		params.gravity = Gravity.TOP;
		mStatusBarTintView.setLayoutParams(params);
		// Hidden until setStatusBarTintEnabled(true), so building the manager alone changes
		// nothing on screen.
		mStatusBarTintView.setVisibility(View.GONE);
		decorViewGroup.addView(mStatusBarTintView);
	}

	/**
	 * 打开/关闭状态栏着色（透明状态栏时才有效）
	 */
	public void setStatusBarTintEnabled(boolean enabled) {
		if (mStatusBarAvailable) {
			mStatusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
		}
	}

	public void setStatusBarTintResource(int res) {
		// On older systems, or without the translucent flag, this call does nothing, just like the
		// enable call.
		if (mStatusBarAvailable) {
			mStatusBarTintView.setBackgroundResource(res);
		}
	}
}
