/*
 * Hosts two embedded tabs, featured at index 0 and concern at index 1, and switches between them
 * from a radio group. Choosing concern while logged out opens the login screen and moves the
 * selection back to featured. On resume it honours a flag on the parent TabMainActivity to jump to
 * the concern tab. Activity results are forwarded to the visible child when it is a
 * DisplayFavoriteOperationActivity.
 */
package com.brinofen.app.activity.display;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.brinofen.app.R;
import com.brinofen.app.activity.TabMainActivity;
import com.brinofen.app.activity.account.AccountLoginHelpActivity;
import com.brinofen.app.activity.cargo.CargoSearchActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.help.ScreenUtils;

/**
 * 
 *  发现页面
 *  
 */
public class DisplayTabActivity extends TabActivity implements RadioGroup.OnCheckedChangeListener {
	
	/** 精选数据项 */
	private final int INDEX_BEST_SELECT = 0;
	
	/** 关注数据项 */
	private final int INDEX_CONCERN = 1;

	/** 用来操作页卡 */
	private TabHost mTabHost;

	/** 切换页面按钮 */
	private RadioGroup mTabRadioGroup;
	
	/** 标题控件部分 */
	private View mActionBarLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_display_layout);
		// The content view must be set first, because both setup steps look up views inside it.
		setUpActionBar();
		initTabHost();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		// 精选按钮
		case R.id.display_best_select_option: {
			mTabHost.setCurrentTab(INDEX_BEST_SELECT);
			break;
		}
		// 关注按钮
		case R.id.display_concern_option: {
			if (!ZinTaoApplication.isLogin()) {
				forward2Login();
				// Checking featured fires onCheckedChanged again with the featured id, which shows
				// tab 0; the break skips showing concern.
				mTabRadioGroup.check(R.id.display_best_select_option);
				break;
			}
			mTabHost.setCurrentTab(INDEX_CONCERN);
			break;
		}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// This activity must be hosted inside TabMainActivity; the cast throws otherwise.
		TabMainActivity activity = (TabMainActivity) getParent();
		if (activity.isFromPublishBack) {
			// The switch goes through onCheckedChanged, so the login check still applies to it.
			mTabRadioGroup.check(R.id.display_concern_option);
			// Clearing the flag keeps later resumes from forcing the concern tab again.
			activity.isFromPublishBack = false;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Results arrive at this host rather than at the embedded tab activity, so they are passed
		// on to the child that is showing.
		Activity activity = getLocalActivityManager().getCurrentActivity();
		if (activity != null && activity instanceof DisplayFavoriteOperationActivity) {
			DisplayFavoriteOperationActivity favoriteActivity = (DisplayFavoriteOperationActivity) activity;
			favoriteActivity.onChildActivityResult(requestCode, resultCode, data);
		}
	}
	
	private void initTabHost(){
		mTabHost = getTabHost();
		// The order tabs are added in fixes their indices, which must match INDEX_BEST_SELECT and
		// INDEX_CONCERN.
		mTabHost.addTab(mTabHost.newTabSpec("best select").setIndicator("best select").setContent(new Intent(DisplayTabActivity.this, DisplayBestSelectActivity.class)));
		mTabHost.addTab(mTabHost.newTabSpec("concern").setIndicator("concern").setContent(new Intent(DisplayTabActivity.this, DisplayConcernActivity.class)));
		
		mTabRadioGroup = (RadioGroup) findViewById(R.id.display_tab_radio_group);
		mTabHost.setCurrentTab(INDEX_BEST_SELECT);
		
		// The listener is attached after the initial tab is set, so the setup does not trigger the
		// login check.
		mTabRadioGroup.setOnCheckedChangeListener(this);
	}
	
	private void setUpActionBar() {
		mActionBarLayout = findViewById(R.id.app_action_bar);
		// From KitKat on, the bar is padded by the status-bar height and grown by the same amount;
		// with a 144 px bar and a 72 px status bar it becomes 216 px tall.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			if(mActionBarLayout != null) {
				mActionBarLayout.setPadding(0, ScreenUtils.getStatusHeight(this), 0, 0);

				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.app_action_bar_height) + ScreenUtils.getStatusHeight(this));
				mActionBarLayout.setLayoutParams(layoutParams);
			}
		}
	}
	
	/**
	 * 跳转至登录
	 */
	public void forward2Login() {
		Intent intent = new Intent(this, AccountLoginHelpActivity.class);
		startActivity(intent);
	}
	
	/**
	 * 跳转到搜索界面
	 * @param view
	 */
	public void forward2search(View view) {
		Intent intent = new Intent(DisplayTabActivity.this, CargoSearchActivity.class);
		// The search screen receives the integer extra "flag" set to 1.
		intent.putExtra("flag", 1);
		startActivity(intent);
	}
}
