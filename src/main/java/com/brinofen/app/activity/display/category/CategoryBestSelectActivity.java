/*
 * Best-select tab: rows show the concern option, and data comes from the timestamped list in pages
 * of 10.
 */
package com.brinofen.app.activity.display.category;

import android.app.Activity;

public class CategoryBestSelectActivity extends CategoryBaseShareListActivity {
	
	@Override
	protected boolean isShowConcernOption() {
		return true;
	}

	@Override
	protected boolean isShowBestSelect() {
		return true;
	}

	@Override
	public Activity getDialogContext() {
		return this;
	}
}
