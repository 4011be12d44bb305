/*
 * Serves as an abstract base for FragmentActivity screens. onCreate builds a progress dialog,
 * styles the status bar, inflates the subclass layout, then calls the view, listener and data
 * hooks in that order. finish calls clearRequestTask first. The lifecycle callbacks pause and
 * resume Glide requests, report page timing to Umeng, and drop Glide's memory cache under memory
 * pressure. Status bar styling combines the standard translucent flag, vendor dark-icon calls made
 * by reflection, and two helper libraries. Runtime permissions go through requestPermission, which
 * maps generated request codes to GrantedResult callbacks that later run on the UI thread.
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
import android.support.v4.app.FragmentActivity;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.brinofen.app.R;
import com.brinofen.app.activity.account.ProfileLoginActivity;
import com.brinofen.app.hardware.SystemBarTintManager;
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
public abstract class BaseActivity extends FragmentActivity{

	/**
	 * Callback for requestPermission. The outer class stores the outcome in mGranted and then
	 * posts this object with runOnUiThread, so run passes that stored value to onResult on the UI
	 * thread. Each requestPermission call resets mGranted to false, so reusing one instance for
	 * overlapping requests makes them share a single flag.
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
	 * Created in onCreate before any layout exists; nothing in this class shows or dismisses it.
	 */
	protected Dialog mDialog;
	/**
	 * Filled by initializeViews from R.id.app_back_id. It stays null when the layout lacks that
	 * id, and then no back listener is set.
	 */
	protected ImageButton mBackButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mDialog = DialogUtil.getCenterProgressDialog(this);
        // The status bar is styled before setContentView inflates the layout. initializeViews must
        // follow setContentView because findViewById only sees the inflated layout.
        // registerListener must follow initializeViews because the back listener needs
        // mBackButton. requestRelativeDatas runs last, once views and listeners exist.
        setUpStatusBar();
		setContentView(getCurrentLayoutId());
		initializeViews();
		registerListener();
		requestRelativeDatas();
	}
	
	@Override
	public void finish() {
		// Runs on every finish call, including the one from the back button, so subclasses can
		// drop pending work before the activity closes.
		clearRequestTask();
		super.finish();
	}

    @Override
    protected void onResume() {
        super.onResume();

        // Resumes the Glide loads tied to this activity, undoing the pause made in onPause.
        GlideImageLoader.resumeRequestsRecursive(this);
        //友盟-----
        MobclickAgent.onPageStart(getClass().getName()); //统计页面
        MobclickAgent.onResume(this);          //统计时长

    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pauses Glide loads while the screen is not in the foreground.
        GlideImageLoader.pauseRequestsRecursive(this);

        //友盟
        MobclickAgent.onPageEnd(getClass().getName()); // 保证 onPageEnd 在onPause 之前调用
        MobclickAgent.onPause(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Drops Glide's in-memory cache; the disk cache is left alone.
        Glide.get(getApplicationContext()).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        // Clears the cache at every trim level, not only at severe ones.
        Glide.get(getApplicationContext()).clearMemory();
        super.onTrimMemory(level);
    }

	/**
	 * Overrides should call super, or the back button gets no click listener.
	 */
	protected void registerListener() {
		registerBackListener();
	}
	
	private void registerBackListener(){
		if(mBackButton != null){
			mBackButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Goes through this class's finish, so clearRequestTask runs.
					BaseActivity.this.finish();
				}
			});
		}
	}

	protected void initializeViews() {
		// Overrides should call super so mBackButton is looked up. The cast throws if the view
		// with this id is not an ImageButton.
		mBackButton = (ImageButton) findViewById(R.id.app_back_id);
	}
	
	public void forward2Login() {
        Intent intent = new Intent(this, ProfileLoginActivity.class);
        // With CLEAR_TOP, if a login screen already sits in the task, the activities above it are
        // closed instead of a second login screen being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
	}
	
    /**
     * Returns a color resource id, not a color. An id of 0 makes setUpStatusBar pass color 0
     * without a resource lookup.
     */
    protected int getStatusBarColorId() {
        return android.R.color.white;
    }
    
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Sets or clears only the translucent-status bit, so the other window flags stay as they
        // were; setAttributes then applies the change.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
    
    /**
     * Returning true skips the translucent flag, the vendor calls and the tint. The
     * AlexStatusBarUtils and StatusUtils calls at the end of setUpStatusBar still run.
     */
    protected boolean isDisableSettingStatusBar() {
        return false;
    }
    
    protected boolean isEnableStatusBarDark() {
    	return true;
    }
    
    /**
     * When true, both the tint and the status color use transparent instead of
     * getStatusBarColorId.
     */
    protected boolean isStatusBarTranslucent() {
    	return false;
    }
    
    private void setUpStatusBar() {
        if (!isDisableSettingStatusBar()) {
            // KITKAT is the level FLAG_TRANSLUCENT_STATUS needs, which matches the TargetApi
            // on setTranslucentStatus.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            	// This vendor call always asks for dark icons, whatever isEnableStatusBarDark
            	// returns; the Xiaomi call below does follow that setting.
            	setStatusBarDarkIcon(this.getWindow(), true);
                setTranslucentStatus(true);
                this.setXiaomiStatusBarDarkMode((isEnableStatusBarDark()));
            }
    		// The tint is applied on every API level that reaches this point, not only on KITKAT
    		// and above.
    		SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            if (!this.isStatusBarTranslucent()) {
            	tintManager.setStatusBarTintResource(this.getStatusBarColorId());
            } else {
            	tintManager.setStatusBarTintResource(android.R.color.transparent);
            }
        }
        if(isStatusBarTranslucent()) 
			AlexStatusBarUtils.setStatusColor(this,Color.TRANSPARENT);
        else 
        	AlexStatusBarUtils.setStatusColor(this,getStatusBarColorId() == 0 ? 0 : getResources().getColor(getStatusBarColorId()));
        if(isEnableStatusBarDark()) 
        	StatusUtils.setStatusBarDarkFont(this,true);
        else 
        	StatusUtils.setStatusBarDarkFont(this, false);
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
        // Returns true only when both vendor fields exist and the window was updated. On other
        // devices getDeclaredField throws, the failure is logged, and false comes back with the
        // window unchanged.
        boolean result = false;
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            try {
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");

                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);

                // The flag is a static field, so getInt takes null as its receiver. The instance
                // field meizuFlags is read from lp.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                // The bit is set or cleared in a local copy and written back into lp;
                // setAttributes then pushes lp to the window.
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
        // Uses an exact, case-sensitive match on the manufacturer string, so other devices skip
        // all reflection.
        if ("Xiaomi".equals(Build.MANUFACTURER)) {
            Class<? extends Window> clazz = getWindow().getClass();
            int darkModeFlag;
            try {
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The field is static, so the receiver passed to getInt is ignored.
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                // The flag is always passed as the second argument. The first argument is the flag
                // in dark mode and 0 otherwise. Any reflection failure is swallowed, which leaves
                // the bar unchanged.
                extraFlagField.invoke(getWindow(), isDarkMode ? darkModeFlag : 0, darkModeFlag);
            } catch (Exception ex) {

            }
        }
    }

	public void setUpActionBar() {
		// Only looks the view up; no padding or sizing is applied here.
		mActionBarLayout = findViewById(R.id.app_action_bar);
	}

    /**
     * Ends whichever of refresh and load-more is running, so both indicators stop. A null list is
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
     * Same handling for the directional list.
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
     * clickView is not used. Nothing happens unless a subclass overrides getAbsListView to return
     * a list.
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
	 * Layout resource that onCreate inflates.
	 */
	protected abstract int getCurrentLayoutId();

    /**
     * Called from finish, before super.finish.
     */
    protected abstract void clearRequestTask();
	
	protected abstract void requestRelativeDatas();
	
	/**
	 * Shaped for an onScroll callback. It shows top once firstVisibleItem reaches the header count
	 * plus one, and hides it otherwise. With one header, items 0 and 1 hide it and item 2 shows
	 * it. Lists other than ListView are ignored, and the isShown checks skip redundant visibility
	 * changes.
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
     * Request codes start at 16 and grow by one for each requestPermission call that reaches the
     * runtime path, so each pending request maps to its own callback in mPermissions.
     */
    private int mPermissionIdx = 16;
    private SparseArray<GrantedResult> mPermissions = new SparseArray<GrantedResult>();
    @SuppressLint("Override")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes not issued by requestPermission are ignored. Every entry of grantResults must be
        // granted, and an empty array leaves mGranted false.
        GrantedResult task = mPermissions.get(requestCode);
        if (task == null) return;
        boolean granted = grantResults.length > 0;
        // One denial is enough: {GRANTED, DENIED} ends false, so mGranted keeps the false that
        // requestPermission set.
        for (int grant : grantResults) {
            if (grant != PackageManager.PERMISSION_GRANTED) granted = false;
        }
        if (granted) {
            task.mGranted = true;
        }
        // Runs on denial as well, so onResult receives every outcome that reaches this method.
        runOnUiThread(task);
    }

    /**
     * Reports through result instead of a return value, and a null result makes the call a no-op.
     * Below API 23, or with a null or empty array, it reports true at once. Otherwise it registers
     * a new request code and reports true if every permission is already held. If any permission
     * wants a rationale, it shows message in a dialog; otherwise it asks the system directly.
     */
    public void requestPermission(final String[] permissionTemp, String message, final GrantedResult result) {
        if (result == null) return;
        // Clears any outcome left from an earlier request on the same callback.
        result.mGranted = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && permissionTemp != null && permissionTemp.length != 0) {
            final int requestCode = mPermissionIdx++;
            mPermissions.put(requestCode, result);
            boolean result1 = true;
            for (String permission : permissionTemp) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Every permission must already be held; one missing permission sends control
                    // to the request path.
                    result1 = result1 && (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
                }
            }

            if (result1) {
                result.mGranted = true;
                // runOnUiThread runs the task immediately when called on the UI thread, so
                // onResult can fire before requestPermission returns.
                runOnUiThread(result);
            } else {
                boolean result2 = true;
                for (String permission : permissionTemp) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // result2 ends false if the system wants a rationale for any one
                        // permission, and that selects the explanatory dialog.
                        result2 = result2 && !shouldShowRequestPermissionRationale(permission);
                    }
                }

                if (!result2) {
                    // Confirm sends the system request with the same code. Cancel calls cancel,
                    // which fires the cancel listener and reports false. A back press does the
                    // same, because the builder leaves the dialog cancelable.
                    new AlertDialog.Builder(this)
                            .setMessage(message)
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
                            })
                            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    GrantedResult task = mPermissions.get(requestCode);
                                    if (task == null) return;
                                    task.mGranted = false;
                                    runOnUiThread(task);
                                }
                            }).create().show();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // No rationale is needed, so the system prompt appears directly and the
                        // outcome arrives in onRequestPermissionsResult.
                        requestPermissions(permissionTemp, requestCode);
                    }
                }
            }
        } else {
            // There is nothing to ask at runtime, so the request counts as granted.
            result.mGranted = true;
            runOnUiThread(result);
        }
    }

}
