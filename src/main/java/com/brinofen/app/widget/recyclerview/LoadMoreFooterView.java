/*
 * Footer row for MaseratiRecyclerView, built in code as a centred row holding a small spinner and
 * a text label. Their visibility and text are driven entirely by setStatus, and the row starts
 * hidden in GONE.
 */
package com.brinofen.app.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * MaseratiRecyclerView底部的加载更多条目:隐藏、正在加载、已到底、加载失败四种状态
 */
public class LoadMoreFooterView extends FrameLayout {

    public enum Status {
        GONE, LOADING, ERROR, THE_END
    }

    private final ProgressBar mProgressBar;
    private final TextView mTextView;
    /**
     * MaseratiRecyclerView reads this to decide whether another load may start; only GONE allows
     * one.
     */
    private Status mStatus = Status.GONE;

    public LoadMoreFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER);
        // 12 dp of padding around the row, reused as the gap between spinner and label.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        content.setPadding(padding, padding, padding, padding);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mTextView = new TextView(context);
        mTextView.setPadding(padding, 0, 0, 0);
        mTextView.setTextColor(0xff999999);
        content.addView(mProgressBar);
        content.addView(mTextView);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Applying GONE here sets the initial visibilities instead of leaving both children
        // visible.
        setStatus(Status.GONE);
    }

    public Status getStatus() {
        return mStatus;
    }

    public void setStatus(Status status) {
        mStatus = status;
        // The spinner shows only in LOADING, and the label shows with matching text for every
        // status except GONE.
        mProgressBar.setVisibility(status == Status.LOADING ? View.VISIBLE : View.GONE);
        mTextView.setVisibility(status == Status.GONE ? View.GONE : View.VISIBLE);
        mTextView.setText(status == Status.LOADING ? "正在加载..."
                : status == Status.THE_END ? "没有更多了" : status == Status.ERROR ? "加载失败" : "");
        // GONE also hides the whole row, so the footer collapses to zero height.
        getChildAt(0).setVisibility(status == Status.GONE ? View.GONE : View.VISIBLE);
    }
}
