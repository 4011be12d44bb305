/*
 * Serves as an abstract base for AppCompatActivity screens. onCreate builds a progress dialog,
 * inflates the subclass layout, then calls the view, listener and data hooks in that order; status
 * bar styling is a separate protected step. finish calls clearRequestTask first. The lifecycle
 * callbacks pause and resume Glide, report page timing to Umeng, and clear Glide's memory cache
 * under pressure. setUpActionBar grows the action bar under a translucent status bar. Runtime
 * permissions flow through requestPermission, which ties generated request codes to GrantedResult
 * callbacks that run on the UI thread once the outcome is known.
 */
package com.brinofen.app.activity.base;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.brinofen.app.R;
import com.brinofen.app.activity.account.ProfileLoginActivity;
import com.brinofen.app.hardware.SystemBarTintManager;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.help.ToastUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.utils.DialogUtil;
import com.brinofen.app.widget.listview.DirectionPullListView;
import com.brinofen.app.widget.listview.PullRefreshListView;
import com.hyphenate.easeui.StatusBar.AlexStatusBarUtils;
import com.hyphenate.easeui.StatusBar.StatusUtils;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/*
 * 其他界面父类
 */
public abstract class BaseCompatActivity extends AppCompatActivity{

	/**
	 * Carrier for a permission outcome. The outer class writes mGranted and then posts this
	 * Runnable with runOnUiThread, so onResult sees the stored value on the UI thread.
	 * requestPermission resets the flag each time, so one instance serves one pending request.
	 */
	public static abstract class GrantedResult implements Runnable{

		private boolean mGranted;
		@Override
		public void run() {
			onResult(mGranted);
		}
		
		public abstract void onResult(boolean granted);
	}
	protected View mActionBarLayout;
	/**
	 * Built in onCreate; this class never shows or dismisses it.
	 */
	protected Dialog mDialog;
	/**
	 * Set by initializeViews. It stays null if the layout has no R.id.app_back_id view, and then
	 * no back listener is attached.
	 */
	protected ImageButton mBackButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mDialog = DialogUtil.getCenterProgressDialog(this);
		// setContentView must come before initializeViews so findViewById can see the inflated
		// views. initializeViews must come before registerListener so mBackButton is set. Data
		// loading starts only after both.
		setContentView(getCurrentLayoutId());
		initializeViews();
		registerListener();
		requestRelativeDatas();
	}

	@Override
	public void finish() {
		// Lets subclasses drop pending work on every finish, including the one from the back
		// button.
		clearRequestTask();
		super.finish();
	}

    @Override
    protected void onResume() {
        super.onResume();

        // Restarts Glide loads that onPause paused for this activity.
        GlideImageLoader.resumeRequestsRecursive(this);

        //友盟-----
        MobclickAgent.onPageStart(getClass().getName()); //统计页面
        MobclickAgent.onResume(this);          //统计时长

    }

    @Override
    protected void onPause() {
        super.onPause();

        // Holds Glide loads while the screen is in the background.
        GlideImageLoader.pauseRequestsRecursive(this);

        //友盟
        MobclickAgent.onPageEnd(getClass().getName()); // 保证 onPageEnd 在onPause 之前调用
        MobclickAgent.onPause(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Only Glide's memory cache is cleared; disk caching is not affected.
        Glide.get(getApplicationContext()).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        // Clears the cache at every trim level.
        Glide.get(getApplicationContext()).clearMemory();
        super.onTrimMemory(level);
    }

	/**
	 * Overrides must call super to keep the back button working.
	 */
	protected void registerListener() {
		registerBackListener();
	}
	
	private void registerBackListener(){
		if(mBackButton != null){
			mBackButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Calls this class's finish, so clearRequestTask runs.
					BaseCompatActivity.this.finish();
				}
			});
		}
	}

	protected void initializeViews() {
		// Overrides must call super so the back button is found. The cast throws if that id names
		// a view that is not an ImageButton.
		mBackButton = (ImageButton) findViewById(R.id.app_back_id);
	}
	
	public void forward2Login() {
        Intent intent = new Intent(this, ProfileLoginActivity.class);
        // CLEAR_TOP closes the activities above an existing login screen in the task instead of
        // stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
	}

    /**
     * Must return a color resource id, which setUpStatusBar resolves through
     * ContextCompat.getColor.
     */
    protected int getStatusBarColorId() {
        return android.R.color.white;
    }
    
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Toggles only the translucent-status bit; the other window flags are kept.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
    
    /**
     * Returning true skips the translucent flag, the vendor calls and the tint. The API 23 flags
     * and the AlexStatusBarUtils and StatusUtils calls below still run.
     */
    protected boolean isDisableSettingStatusBar() {
        return false;
    }
    
    protected boolean isEnableStatusBarDark() {
    	return true;
    }
    
    /**
     * When true, the tint and status color become transparent instead of getStatusBarColorId.
     */
    protected boolean isStatusBarTranslucent() {
    	return false;
    }
    
    /**
     * Protected and not called from onCreate in this class, so a subclass decides when the status
     * bar is styled.
     */
    protected void setUpStatusBar() {
        if (!isDisableSettingStatusBar()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            	// This vendor call always requests dark icons, independent of
            	// isEnableStatusBarDark.
            	setStatusBarDarkIcon(this.getWindow(), true);
                setTranslucentStatus(true);
                setXiaomiStatusBarDarkMode((isEnableStatusBarDark()));
            }

    		// The tint is applied on every API level that reaches this point.
    		SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            if (!this.isStatusBarTranslucent()) {
            	tintManager.setStatusBarTintResource(this.getStatusBarColorId());
            } else {
            	tintManager.setStatusBarTintResource(android.R.color.transparent);
            	
            }
        }

        // On API 23 and above, this call replaces the decor view's system UI flags with
        // layout-fullscreen plus light-status-bar, so content extends under the bar and its icons
        // are dark. Other visibility flags set earlier are cleared, and this step ignores
        // isEnableStatusBarDark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        if(isStatusBarTranslucent()) 
			AlexStatusBarUtils.setStatusColor(this,Color.TRANSPARENT);
        else 
        	AlexStatusBarUtils.setStatusColor(this,ContextCompat.getColor(this, getStatusBarColorId()));
        if(isEnableStatusBarDark()) 
        	StatusUtils.setStatusBarDarkFont(this,true);
        else 
        	StatusUtils.setStatusBarDarkFont(this, false);
    }

    private void setMeizuDarkIcon(){
        String brand = Build.BRAND;
        if("Meizu".equals(brand)){
            try {
                WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
                Field field = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                int flags = field.getInt(localLayoutParams);
                flags |= 0x00000200;
                field.set(localLayoutParams, flags);
                getWindow().setAttributes(localLayoutParams);
            } catch (Exception e){

            }
        }
    }

    /**
     * 设置 flyme 状态栏图标的颜色
     *
     * @param window Window对象
     * @param isDark 是否把状态栏字体及图标颜色设置为深色
     *
     * @return boolean 成功执行返回true
     */
    public static boolean setStatusBarDarkIcon(Window window, boolean isDark) {
        // Returns true only if both vendor fields are found and the window is updated. Otherwise
        // the exception is logged, false is returned, and the window is untouched.
        boolean result = false;
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            try {
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");

                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);

                // Static field, so null is the receiver; meizuFlags is an instance field read from
                // lp.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                // The vendor bit is set or cleared in a copy, stored back into lp, and applied
                // with setAttributes.
                if (isDark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
                Logger.e("MeiZu>>>>+setStatusBarDarkIcon: " + "failed");
            }
        }
        return result;
    }
    
    private void setXiaomiStatusBarDarkMode(boolean isDarkMode){
        // Exact, case-sensitive manufacturer match; other devices do no reflection.
        if ("Xiaomi".equals(Build.MANUFACTURER)) {
            Class<? extends Window> clazz = getWindow().getClass();
            int darkModeFlag;
            try {
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The field is static, so the object passed to getInt is ignored.
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                // The flag goes in as the second argument every time, and the first argument is
                // the flag for dark mode or 0 for light mode. Exceptions are swallowed, leaving
                // the status bar as it was.
                extraFlagField.invoke(getWindow(), isDarkMode ? darkModeFlag : 0, darkModeFlag);
            } catch (Exception ex) {

            }
        }
    }

	/**
	 * On KITKAT and above, grows the action bar by the status bar height and pads its top by the
	 * same amount, so its content sits below the translucent status bar. For example, a 144 px
	 * action bar dimension with a 72 px status bar gives a 216 px tall view with 72 px of top
	 * padding.
	 */
	public void setUpActionBar() {
		mActionBarLayout = findViewById(R.id.app_action_bar);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (null != mActionBarLayout) {
                mActionBarLayout.setPadding(0, ScreenUtils.getStatusHeight(this), 0, 0);

				// New LinearLayout params replace the old ones, so width becomes MATCH_PARENT and
				// any margins or weight from the layout are dropped.
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(
						R.dimen.app_action_bar_height) + ScreenUtils.getStatusHeight(this));
				mActionBarLayout.setLayoutParams(param);
            }
        }

	}

    /**
     * Stops a running refresh and a running load-more so both indicators end. A null list is
     * ignored.
     */
    public void displayRefrashStatus(PullRefreshListView pullRefreshListView) {
		if(pullRefreshListView != null) {
			if(pullRefreshListView.isRefreshing()) {
				pullRefreshListView.stopPullRefresh();
			}
			if(pullRefreshListView.isLoadingMore()) {
				pullRefreshListView.stopLoadMore();
			}
		}
	}

    /**
     * Same stopping logic for the directional list.
     */
    public void displayRefrashStatus(DirectionPullListView directionPullListView) {
		if(directionPullListView != null) {
			if(directionPullListView.isRefreshing()) {
				directionPullListView.stopPullRefresh();
			}
			if(directionPullListView.isLoadingMore()) {
				directionPullListView.stopLoadMore();
			}
		}
	}

    /**
     * clickView is unused. With the default getAbsListView returning null, this does nothing.
     */
    public void smoothScrollTop(View clickView) {
		AbsListView absListView = getAbsListView();
		if(absListView != null)
			absListView.smoothScrollToPosition(0);
	}
	
	protected AbsListView getAbsListView() {
		return null;
	}
	
	/**
	 * Layout resource inflated in onCreate.
	 */
	protected abstract int getCurrentLayoutId();

    /**
     * Called by finish, before super.finish.
     */
    protected abstract void clearRequestTask();
	
	protected abstract void requestRelativeDatas();
	
	/**
	 * Intended for an onScroll callback. top appears once firstVisibleItem is at least the header
	 * count plus one, and hides otherwise. With two headers, the switch happens at item 3.
	 * Non-ListView lists are skipped, and isShown prevents repeated visibility changes.
	 */
	public void displayTopController(AbsListView view, int firstVisibleItem, View top) {
		if(view instanceof ListView) {
            ListView listView = (ListView) view;
            
            if(listView != null) {
            	if(firstVisibleItem >= listView.getHeaderViewsCount() + 1) {
                	if(!top.isShown()) {
                		top.setVisibility(View.VISIBLE);
                	}
                } else {
                	if(top.isShown()) {
                		top.setVisibility(View.GONE);
                	}
                }
            }
        }
	}

    public void showToast(String msg) {
        ToastUtils.showShortToast(this, msg);
    }

    /**
     * Counter for request codes, starting at 16 and growing by one per runtime request, so each
     * pending request has its own entry in mPermissions.
     */
    private int mPermissionIdx = 16;
    private SparseArray<GrantedResult> mPermissions = new SparseArray<GrantedResult>();
    @SuppressLint("Override")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Unknown codes are ignored. Every grant result must be granted, and an empty result array
        // reports false.
        GrantedResult task = mPermissions.get(requestCode);
        if (task == null) return;
        if (grantResults.length > 0) {
            boolean granted = true;
            for (int grant : grantResults) {
                // Once one denial appears, granted stays false: {GRANTED, GRANTED} gives true and
                // {GRANTED, DENIED} gives false.
                granted = granted && grant == PackageManager.PERMISSION_GRANTED;
            }
            task.mGranted = granted;
        }
        // The callback runs for denials too, so onResult receives every outcome that reaches this
        // method.
        runOnUiThread(task);
    }

    /**
     * A null result makes this a no-op. Below API 23, or with a null or empty array, it reports
     * true right away. Otherwise it stores result under a fresh request code. It reports true if
     * every permission is already held, shows message in a dialog if any permission needs a
     * rationale, and otherwise asks the system directly.
     */
    public void requestPermission(final String[] permissionTemp, String message, final GrantedResult result) {
        if (result == null) return;
        // Resets any outcome left from a previous request on the same callback.
        result.mGranted = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        		&& permissionTemp != null && permissionTemp.length != 0) {
            final int requestCode = mPermissionIdx++;
            mPermissions.put(requestCode, result);

            boolean result1 = true;
            for (String permission : permissionTemp) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // A single permission not yet held is enough to take the request path.
                    result1 = result1 && (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
                }
            }

            if (result1) {
                result.mGranted = true;
                // On the UI thread runOnUiThread runs the task at once, so onResult may fire
                // before this method returns.
                runOnUiThread(result);
            } else {
                boolean result2 = true;
                for (String permission : permissionTemp) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // result2 turns false as soon as any permission wants a rationale, which
                        // selects the dialog branch.
                        result2 = result2 && !shouldShowRequestPermissionRationale(permission);
                    }
                }

                if (!result2) {
                	// The cancel listener is set before the buttons, but order does not matter.
                	// Both the Cancel button and a back press route through onCancel and report
                	// false, while Confirm sends the system request with this request code.
                	new AlertDialog.Builder(this)
                    .setMessage(message)
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                        	GrantedResult task = mPermissions.get(requestCode);
                        	if (task == null) return;
                        	task.mGranted = false;
                        	runOnUiThread(task);
                        }
                    })
                    .setPositiveButton(R.string.clip_image_conform, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                requestPermissions(permissionTemp, requestCode);
                            }
                        }
                    })
                    .setNegativeButton(R.string.clip_image_cancer, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        	dialog.cancel();
                        }
                    }).create().show();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // No rationale is needed, so the system prompt appears directly and the
                        // outcome comes back through onRequestPermissionsResult.
                        requestPermissions(permissionTemp, requestCode);
                    }
                }
            }
        } else {
            // Nothing needs asking at runtime, so the request counts as granted.
            result.mGranted = true;
            runOnUiThread(result);
        }
    }

}
