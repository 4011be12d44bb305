/*
 * Reuses the parent web page screen and only replaces the action bar title with the goods-detail
 * string when the goods flag is set.
 */
package com.brinofen.app.activity;

import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.display.ShareLotteryActivity;
import com.brinofen.app.manager.help.constant.IntentExtraConstant;

/**
 * 通用网页：与 ShareLotteryActivity 一样读取 "url" 和 "title"；
 * "is_from_goods" 为 true（团购商品页）时标题显示为商品详情。
 */
public class WebViewActivity extends ShareLotteryActivity {

	@Override
	protected void initializeViews() {
		// The parent's setup runs first, so the title is changed only after it has finished.
		super.initializeViews();
		if (getIntent().getBooleanExtra(IntentExtraConstant.IS_FROM_GOODS, false)) {
			((TextView) findViewById(R.id.app_action_bar_title)).setText(R.string.web_view_goods_title);
		}
	}
}
