/*
 * Builds the pull-to-refresh header or footer in code: a small progress spinner beside a label and
 * an optional sub-label. setState picks the label text for the current phase and shows the spinner
 * only while refreshing. Each label setter stores its text and re-applies the current state, so
 * the change shows at once.
 */
package com.brinofen.app.widget.pullrefresh;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉刷新的头部(或上拉的底部):进度圈 + 提示文字 + 更新时间.
 * PullToRefreshBase与列表的PullRefreshHelper共用
 */
public class LoadingLayout extends LinearLayout implements ILoadingLayout {

    /**
     * Phase values for setState; any other value shows the pull label.
     */
    public static final int STATE_PULL = 0;
    public static final int STATE_RELEASE = 1;
    public static final int STATE_REFRESHING = 2;

    private final ProgressBar mProgressBar;
    private final TextView mLabel;
    private final TextView mSubLabel;
    /**
     * Set in the constructor from the start flag; the other two labels begin with fixed defaults.
     */
    private CharSequence mPullLabel;
    private CharSequence mReleaseLabel = "松开刷新";
    private CharSequence mRefreshingLabel = "正在加载...";
    private int mState = STATE_PULL;

    /** start为true时是顶部的下拉,否则是底部的上拉 */
    public LoadingLayout(Context context, boolean start) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mPullLabel = start ? "下拉刷新" : "上拉加载更多";
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(mProgressBar);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());
        texts.setPadding(padding, 0, padding, 0);
        mLabel = new TextView(context);
        mLabel.setTextColor(0xff666666);
        mSubLabel = new TextView(context);
        mSubLabel.setTextColor(0xff999999);
        mSubLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // Hidden until setLastUpdatedLabel receives non-empty text.
        mSubLabel.setVisibility(GONE);
        texts.addView(mLabel);
        texts.addView(mSubLabel);
        addView(texts);
        // Called last, once every view exists, so the label starts out as the pull text.
        setState(STATE_PULL);
    }

    public void setState(int state) {
        mState = state;
        mProgressBar.setVisibility(state == STATE_REFRESHING ? View.VISIBLE : View.GONE);
        mLabel.setText(state == STATE_REFRESHING ? mRefreshingLabel
                : state == STATE_RELEASE ? mReleaseLabel : mPullLabel);
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        mSubLabel.setText(label);
        // Null or empty text hides the line so it takes no space.
        mSubLabel.setVisibility(TextUtils.isEmpty(label) ? GONE : VISIBLE);
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        mPullLabel = pullLabel;
        setState(mState);
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        mRefreshingLabel = refreshingLabel;
        setState(mState);
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        mReleaseLabel = releaseLabel;
        setState(mState);
    }
}
