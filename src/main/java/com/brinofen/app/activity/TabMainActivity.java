/*
 * Hosts the four main tabs as fragments under a RadioGroup, with a center button that opens the
 * publish menu and a right-side drawer that holds the profile menu. Every tab change goes through
 * selectTab, which checks a radio button. The checked-change callback then calls showFragment,
 * which adds a tab's fragment on its first visit and afterwards only shows or hides it, so each
 * tab keeps its state. mCurrentTab is the shared state: it is -1 until the first fragment is
 * shown, it is saved across recreation, and it is the default tab when an incoming intent names
 * none.
 */
package com.brinofen.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseTabMainActivity;
import com.brinofen.app.activity.plus.TabBarAddActivity;
import com.brinofen.app.bean.LaunchBaseData;
import com.brinofen.app.bean.profile.index.ProfileInfo;
import com.brinofen.app.fragment.home2.BuyBuyFragment;
import com.brinofen.app.fragment.home2.DiscoverFragment;
import com.brinofen.app.fragment.home2.HomeFragment;
import com.brinofen.app.fragment.home2.PersonalCenterFragment;
import com.brinofen.app.help.banner.InterruptIntentUrils;
import com.brinofen.app.manager.help.constant.IntentExtraConstant;
import com.brinofen.app.widget.logic.profile.ProfileCenterMenuView;

/**
 * 主界面：首页(0)、购买(1)、发现(2)、我的(3)四个Tab和中间的发布按钮。
 * 其他界面通过 "tab" 或 "publish_2_tab_main" 参数（配合 CLEAR_TOP）回到指定的Tab，
 * 启动页点击广告时带 "is_ad" 和 "start_launch" 进来，打开广告的目标页面。
 */
public class TabMainActivity extends BaseTabMainActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

	/**
	 * Key for the target tab index in an incoming intent; the value must be one of the TAB_*
	 * constants below.
	 */
	public static final String TAB = "tab";
	/**
	 * The TAB_* values double as positions in TAB_IDS, so the order of both must stay in step.
	 */
	public static final int TAB_HOME = 0;
	public static final int TAB_BUY = 1;
	public static final int TAB_DISCOVER = 2;
	public static final int TAB_PROFILE = 3;
	/** 发布菜单的请求码（TabBarAddActivity 关闭时返回 70） */
	public static final int REQUEST_TAB_BAR_ADD = 70;

	private static final String STATE_CURRENT_TAB = "current_tab";
	/**
	 * Index i holds the radio button id of tab i; onCheckedChanged maps an id back to its index by
	 * position in this array.
	 */
	private static final int[] TAB_IDS = { R.id.tab_main_home, R.id.tab_main_buy, R.id.tab_main_discover, R.id.tab_main_profile };

	/** 从发布界面回来（首页显示关注页） */
	public boolean isFromPublishBack;

	private DrawerLayout mDrawerLayout;
	private FrameLayout mMenuContainer;
	private ProfileCenterMenuView mMenuView;
	private RadioGroup mTabBar;
	/**
	 * -1 means no fragment has been shown yet, so the first showFragment call never hits its
	 * same-tab early return.
	 */
	private int mCurrentTab = -1;

	@Override
	public int getCurrentLayoutId() {
		return R.layout.activity_tab_main_layout;
	}

	@Override
	public void initializeViews() {
		// selectTab uses mTabBar, so these views must be bound before onCreate reaches its
		// selectTab or dealWithIntent call.
		mDrawerLayout = (DrawerLayout) findViewById(R.id.tab_main_drawer);
		mMenuContainer = (FrameLayout) findViewById(R.id.tab_main_menu);
		mTabBar = (RadioGroup) findViewById(R.id.tab_main_bar);
		mTabBar.setOnCheckedChangeListener(this);
		findViewById(R.id.tab_main_plus).setOnClickListener(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// After recreation the saved tab is used instead of the intent, so a launch intent's
		// extras are not applied a second time.
		if (savedInstanceState != null) {
			selectTab(savedInstanceState.getInt(STATE_CURRENT_TAB, TAB_HOME));
		} else {
			dealWithIntent(getIntent());
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls return it rather than the launch
		// intent.
		setIntent(intent);
		dealWithIntent(intent);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(STATE_CURRENT_TAB, mCurrentTab);
	}

	/**
	 * 处理传进来的参数：tab、发布返回、广告
	 */
	private void dealWithIntent(Intent intent) {
		// Without a "tab" extra the current tab is kept; on first launch mCurrentTab is -1, so the
		// default becomes home. For example, a new intent without the extra while tab 2 is showing
		// stays on tab 2.
		int tab = intent.getIntExtra(TAB, mCurrentTab < 0 ? TAB_HOME : mCurrentTab);
		// Coming back from publishing overrides any "tab" extra and always lands on home, with the
		// flag set.
		if (intent.hasExtra(IntentExtraConstant.PUBLISH_2_TAB_MAIN)) {
			isFromPublishBack = true;
			tab = TAB_HOME;
		}
		selectTab(tab);

		// The ad target opens only after the tab is selected, and only when the launch data and
		// its payload are both present.
		if (intent.getBooleanExtra("is_ad", false)) {
			LaunchBaseData launchBaseData = (LaunchBaseData) intent.getSerializableExtra("start_launch");
			if (launchBaseData != null && launchBaseData.getData() != null) {
				InterruptIntentUrils.interceptToX(this, launchBaseData);
			}
		}
	}

	/**
	 * 切换到指定的Tab
	 */
	public void selectTab(int index) {
		// Any index outside 0..3 falls back to home; for example 7 or -1 becomes 0.
		if (index < TAB_HOME || index > TAB_PROFILE) {
			index = TAB_HOME;
		}
		// Calling check() on a button that is already checked fires no change callback. In that
		// case the else branch switches the fragment directly.
		if (mTabBar.getCheckedRadioButtonId() != TAB_IDS[index]) {
			// 回调 onCheckedChanged 再切换Fragment
			mTabBar.check(TAB_IDS[index]);
		} else {
			showFragment(index);
		}
	}

	/**
	 * Returns -1 until the first tab has been shown.
	 */
	public int getCurrentTab() {
		return mCurrentTab;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Ids not in TAB_IDS, such as the -1 a RadioGroup reports when cleared, match nothing and
		// are ignored.
		for (int i = 0; i < TAB_IDS.length; i++) {
			if (TAB_IDS[i] == checkedId) {
				showFragment(i);
				return;
			}
		}
	}

	/**
	 * Does nothing for the tab already shown. Otherwise it adds the target's fragment on first use
	 * or shows it, and hides every other tab fragment that already exists, all in one transaction.
	 */
	private void showFragment(int index) {
		if (index == mCurrentTab) {
			return;
		}
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		for (int i = 0; i < TAB_IDS.length; i++) {
			// Lookup by tag also finds fragments the FragmentManager restored after recreation, so
			// they are shown again instead of being added twice.
			Fragment fragment = fm.findFragmentByTag(tagOf(i));
			if (i == index) {
				if (fragment == null) {
					ft.add(R.id.tab_main_container, createFragment(i), tagOf(i));
				} else {
					ft.show(fragment);
				}
			} else if (fragment != null) {
				ft.hide(fragment);
			}
		}
		// The commit runs synchronously, so the next findFragmentByTag already sees a newly added
		// fragment and cannot add it a second time. Allowing state loss avoids an exception when
		// this runs after the state has been saved.
		ft.commitNowAllowingStateLoss();
		// Updated only after the commit, so the same-tab check reflects what is actually on
		// screen.
		mCurrentTab = index;
	}

	/**
	 * For example, index 2 gives "tab_main_2". These tags are how restored fragments are found
	 * again.
	 */
	private static String tagOf(int index) {
		return "tab_main_" + index;
	}

	/**
	 * Index 0 falls through to the default case and gets the home fragment.
	 */
	private Fragment createFragment(int index) {
		switch (index) {
			case TAB_BUY:
				return BuyBuyFragment.newInstance();
			case TAB_DISCOVER:
				return DiscoverFragment.newInstance();
			case TAB_PROFILE:
				return PersonalCenterFragment.newInstance();
			default:
				return HomeFragment.newInstance();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tab_main_plus) {
			// Opens the publish menu for a result with request code 70, sliding it in and using no
			// exit animation for this screen.
			startActivityForResult(new Intent(this, TabBarAddActivity.class), REQUEST_TAB_BAR_ADD);
			overridePendingTransition(R.anim.tab_bar_in, 0);
		}
	}

	/**
	 * 侧滑菜单中显示用户信息
	 */
	public void showMenuUserInfo(String attachmentPath, ProfileInfo info) {
		// Creates the menu view on first use, so user info can be shown before the drawer has ever
		// been opened.
		getMenuView().displayUserInfo(this, attachmentPath, info);
	}

	/**
	 * 打开或关闭侧滑菜单
	 */
	public void toggleMenuStatus() {
		// The drawer is on the END side. Before opening, the menu view is created so the drawer
		// has content.
		if (mDrawerLayout.isDrawerOpen(GravityCompat.END)) {
			mDrawerLayout.closeDrawer(GravityCompat.END);
		} else {
			getMenuView();
			mDrawerLayout.openDrawer(GravityCompat.END);
		}
	}

	/**
	 * Builds the menu view lazily and adds it to the container only once; later calls return the
	 * same instance.
	 */
	private ProfileCenterMenuView getMenuView() {
		if (mMenuView == null) {
			mMenuView = new ProfileCenterMenuView(this);
			mMenuContainer.addView(mMenuView);
		}
		return mMenuView;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes an open drawer and consumes the key. Only with the drawer closed does
		// it go to the exit confirmation, whose result is returned.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mDrawerLayout.isDrawerOpen(GravityCompat.END)) {
				mDrawerLayout.closeDrawer(GravityCompat.END);
				return true;
			}
			return exitAppConfirm();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void clearRequestTask() {
	}
}
