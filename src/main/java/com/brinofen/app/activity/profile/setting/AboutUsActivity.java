/*
 * Shows the app version in the about screen's label and records a page-statistics mark once data
 * is requested. No task is started, so there is nothing to clear.
 */
package com.brinofen.app.activity.profile.setting;

import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.help.VersionUtils;
import com.brinofen.app.manager.help.app.PageStatisticsManager;

public class AboutUsActivity extends BaseActivity {

	private TextView mTvVersion;

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_about_us_layout;
	}

	@Override
	protected void initializeViews() {
		super.initializeViews();
		mTvVersion = (TextView) findViewById(R.id.activity_about_us_version);
	}

	@Override
	protected void requestRelativeDatas() {
		mTvVersion.setText(VersionUtils.getVersionName(this));
		// The page key is passed exactly as written, with an empty second argument.
		PageStatisticsManager.markPage(this, "", "8_3");
	}

	@Override
	protected void clearRequestTask() {

	}

}
