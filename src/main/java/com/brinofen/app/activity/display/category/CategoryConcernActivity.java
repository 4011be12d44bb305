/*
 * Concern tab: rows hide the concern option, and data comes from the concern list in pages of 20.
 */
package com.brinofen.app.activity.display.category;

import android.app.Activity;

public class CategoryConcernActivity extends CategoryBaseShareListActivity {
	@Override
	protected boolean isShowConcernOption() {
		return false;
	}

	@Override
	protected boolean isShowBestSelect() {
		return false;
	}

	@Override
	public Activity getDialogContext() {
		return this;
	}
}
