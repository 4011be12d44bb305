/*
 * Base activity that sets up the status bar, registers itself in the application's activity list,
 * and reports page start, resume, pause and end to MobclickAgent. Subclasses get a fixed setup
 * order through init: read the Intent extras, then prepareData, initVariable, initContent and
 * initEvent. On KitKat and later the status bar is made translucent and given dark icons through
 * vendor reflection, which does nothing where the fields don't exist. The bar is then tinted white
 * or transparent. onCreate adds, and onDestroy removes, whatever getActivity returns.
 */
package com.brinofen.app.activity.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.brinofen.app.help.log.Logger;
import com.hyphenate.easeui.StatusBar.AlexStatusBarUtils;
import com.hyphenate.easeui.StatusBar.StatusUtils;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class BasicActivity extends FragmentActivity implements AppConstant {

    /**
     * Never null after initPost has run: it holds the launching Intent's extras, or an empty
     * Bundle when there are none.
     */
    protected Bundle bundle;
    protected Intent in = null;

    protected ActivityManager mActivityManager = null;

    /**
     * Static, so one value is shared by every activity in the process.
     */
    public static String IMAGE_URL = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setUpStatusBar();
        // Registers the object returned by getActivity; onDestroy removes it through the same
        // call, so getActivity should return this instance both times.
        ZinTaoApplication.getInstance().addActivity(getActivity());

    }

    /**
     * 子类复写做一些特定业务逻辑使用
     *
     * @param valid
     * @return
     */
    protected boolean checkValidate(boolean valid) {
        // Ignores its argument and returns true unless a subclass overrides it.
        return true;
    }

    protected void init() {
        // Not called from onCreate, so a subclass must call init itself. Order matters: initPost
        // fills in and bundle first so later steps can read extras, and initEvent runs last, after
        // initContent has had the chance to assign titleBack.
        initPost();
        prepareData();
        initVariable();
        initContent();
        initEvent();
    }

    /**
     * 初始化基本信息
     */
    protected void initPost() {
        in = getIntent();
        bundle = in.getExtras(); // 没有参数时getExtras()返回null,
        // 如果不处理将会导致空指针异常
        if (bundle == null) {
            bundle = new Bundle();
        }
    }

    /**
     * 初始化时所要做一些准备工作
     */
    protected abstract void prepareData();

    /**
     * 初始化变量
     */
    protected abstract void initVariable();

    /**
     * 初始化界面
     */
    protected abstract void initContent();

    /**
     * 绑定一些处理事件
     */
    protected void initEvent() {
        // Only subclasses assign titleBack; if none does so before initEvent, no back handler is
        // attached.
        if (titleBack != null) {
            titleBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

    }

    /**
     * 具体调用者需提供具体的Context
     *
     * @return
     */
    protected abstract Context getContext();

    /**
     * 返回当前实例
     *
     * @return
     */
    protected abstract Activity getActivity();

    /*
     * 版本及状态栏处理
     */
    protected boolean isDisableSettingStatusBar() {
        return false;
    }

    protected boolean isStatusBarTranslucent() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name is the runtime class name, so each subclass is counted as its own page;
        // onPause ends the same name.
        MobclickAgent.onPageStart(this.getClass().getName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZinTaoApplication.getInstance().removeActivity(getActivity());
    }

    /**
     * Set the translucent status.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Sets or clears only the translucent-status bit and leaves the other window flags as
            // they were.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Set status bar
     */
    private void setUpStatusBar() {

        // A subclass returning true skips translucency and tint, but the white status color and
        // dark font at the end of the method still apply.
        if (!isDisableSettingStatusBar()) {

            // These window flags need KitKat or later; on older versions only the tint and the
            // final color calls run.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                setMeizuDarkIcon(getWindow(), true);
                setTranslucentStatus(true);
                setXiaomiStatusBarDarkMode(true);
            }

            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);

            // 设置状态栏颜色
            if(!isStatusBarTranslucent()) {
            	// White by default; transparent when a subclass returns true from
            	// isStatusBarTranslucent.
            	tintManager.setStatusBarTintResource(android.R.color.white);
            } else {
            	 tintManager.setStatusBarTintResource(android.R.color.transparent);
            }
        }
        
        // Runs for every subclass, after the tint, setting a white status color and dark font
        // whatever was chosen above.
        AlexStatusBarUtils.setStatusColor(this, Color.WHITE);
        StatusUtils.setStatusBarDarkFont(this,true);
    }
    
    //魅族设置黑色的状态栏
    public static boolean setMeizuDarkIcon(Window window, boolean dark) {
		boolean result = false;
		if (window != null) {
			try {
				WindowManager.LayoutParams lp = window.getAttributes();
				// Both fields are looked up by name through reflection. Where they don't exist,
				// getDeclaredField throws, the catch logs the failure and the method returns
				// false.
				Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
				Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
				darkFlag.setAccessible(true);
				meizuFlags.setAccessible(true);
				// The flag constant is static, so it is read with a null instance; the flags value
				// is read from this window's LayoutParams.
				int bit = darkFlag.getInt(null);
				int value = meizuFlags.getInt(lp);
				if (dark) {
					value |= bit;
				} else {
					value &= ~bit;
				}
				meizuFlags.setInt(lp, value);
				// The changed LayoutParams only take effect once they are set back on the window.
				window.setAttributes(lp);
				result = true;
			} catch (Exception e) {
				Logger.e("MeiZu>>>+setStatusBarDarkIcon: failed");
			}
		}
		return result;
	}

    /**
     * 设置小米手机状态栏黑色字体
     *
     * @param darkmode
     */
    private void setXiaomiStatusBarDarkMode(boolean darkmode) {
        // Runs only when Build.MANUFACTURER equals this exact string; equals is case-sensitive.
        if ("Xiaomi".equals(Build.MANUFACTURER)) {

            Class<? extends Window> clazzWindow = this.getWindow().getClass();
            try {
                Class<?> layoutParams = Class
                        .forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                int darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazzWindow.getMethod("setExtraFlags", int.class, int.class);
                // The second argument is always the flag. The first is the flag to turn dark mode
                // on, or 0 to turn it off. Any reflection failure is silently ignored.
                extraFlagField.invoke(this.getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
            } catch (Exception e) {

            }

        }
    }

    /**
     * 设置顶部Actionbar
     */
    protected void setUpActionBar() {
        mActionBarLayout = findViewById(R.id.app_action_bar);
        // Needs R.id.app_action_bar in the current layout, so call it after setContentView; if the
        // view isn't found, nothing changes.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT && mActionBarLayout != null) {
            mActionBarLayout.setPadding(0, ScreenUtils.getStatusHeight(this), 0, 0);
            // The bar's height grows by the status bar height, which matches the top padding. For
            // example, a 48px bar and a 24px status bar give a height of 72px with 24px padding,
            // keeping the bar's content below the translucent status bar.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.app_action_bar_height) + ScreenUtils.getStatusHeight(this));
            mActionBarLayout.setLayoutParams(layoutParams);
        }
    }

    protected ImageButton titleBack;
    protected TextView titleTV;
    private View mActionBarLayout;

    protected void QuitUnitrip() {
    }
}
