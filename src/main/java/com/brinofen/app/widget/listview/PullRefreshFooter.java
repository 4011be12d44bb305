/*
 * Footer row for load-more, holding a small progress spinner and a text label. Two flags, enabled
 * and loading, drive updateViews, which runs from init and from both setters, so the children
 * always match the latest flags. It starts disabled, so nothing shows until
 * setEnabledLoadMore(true).
 */
package com.brinofen.app.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 列表底部的"加载更多"条目.关闭加载更多时内容隐藏,不占高度
 */
public class PullRefreshFooter extends LinearLayout {

    private ProgressBar mProgressBar;
    private TextView mTextView;
    /**
     * While false, the loading flag is still stored but not shown.
     */
    private boolean mEnabled;
    private boolean mLoading;

    public PullRefreshFooter(Context context) {
        super(context);
        init(context);
    }

    public PullRefreshFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 12 dp converted to pixels for the current screen density.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mTextView = new TextView(context);
        mTextView.setPadding(padding, padding, padding, padding);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTextView.setTextColor(0xff999999);
        addView(mProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        updateViews();
    }

    /**
     * 打开或关闭加载更多,关闭时底部条目不显示任何内容
     */
    public void setEnabledLoadMore(boolean enabled) {
        mEnabled = enabled;
        updateViews();
    }

    /**
     * 显示正在加载或可加载的状态
     */
    public void setLoading(boolean loading) {
        mLoading = loading;
        updateViews();
    }

    private void updateViews() {
        if (!mEnabled) {
            // With both children GONE the row has no content height.
            mProgressBar.setVisibility(View.GONE);
            mTextView.setVisibility(View.GONE);
            return;
        }
        mTextView.setVisibility(View.VISIBLE);
        // The spinner shows only while loading; the label switches between the loading text and
        // the pull-up prompt.
        mProgressBar.setVisibility(mLoading ? View.VISIBLE : View.GONE);
        mTextView.setText(mLoading ? "正在加载..." : "上拉加载更多");
    }
}
