/*
 * Builds its two children in code: an 8dp gray strip on top and, below it, a centered 15sp black
 * title with 10dp of vertical padding.
 */
package com.brinofen.app.activity.hot;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 热卖列表的分区标题: 上方一条灰色分隔带(可隐藏), 下面是标题文字.
 */
public class AsImageTextView extends LinearLayout {

	private View mGrayView;
	private TextView mTextView;

	public AsImageTextView(Context context) {
		// Delegates so code-built and XML-inflated instances get the same children.
		this(context, null);
	}

	public AsImageTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mGrayView = new View(context);
		mGrayView.setBackgroundColor(Color.parseColor("#f0f0f0"));
		addView(mGrayView, new LayoutParams(LayoutParams.MATCH_PARENT, dp(8)));

		mTextView = new TextView(context);
		mTextView.setGravity(Gravity.CENTER);
		mTextView.setTextColor(Color.BLACK);
		mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		mTextView.setPadding(0, dp(10), 0, dp(10));
		addView(mTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	private int dp(int value) {
		// Converts dp to pixels and truncates; for example dp(8) at density 2.0 gives 16, and at
		// 1.5 gives 12.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}

	/**
	 * 标题文字
	 */
	public void setTvImagetext(String text) {
		mTextView.setText(text);
	}

	/**
	 * 是否显示上方的灰色分隔带
	 */
	public void setGrayViewVisbilty(boolean visible) {
		// GONE also removes the strip's 8dp height from the layout, unlike INVISIBLE.
		mGrayView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
