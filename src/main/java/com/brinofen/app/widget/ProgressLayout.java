/*
 * RelativeLayout that switches between its own content children and three centred state views: a
 * progress bar, an empty tip and an error tip. Children added through addView, other than the
 * state views, are recorded as content; the state views are attached after inflation or at the
 * first state change. switchState hides the content while a state view shows, saving each content
 * view's visibility, and restores it on the return to content. Tapping the error tip calls the
 * retry callback if one is set.
 */
package com.brinofen.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 包裹内容的布局,在内容、加载中、空内容、加载失败几种状态间切换.
 * 布局文件中的子View即为内容;加载失败的提示可点击,点击后回调IonRetryLoadDatasCallback重新加载.
 */
public class ProgressLayout extends RelativeLayout {

    public interface IonRetryLoadDatasCallback {
        void onRetryLoadDatas();
    }

    private final List<View> mContentViews = new ArrayList<View>();
    /** 离开内容状态时各内容View原来的可见性,回到内容状态时恢复 */
    private final Map<View, Integer> mSavedVisibility = new HashMap<View, Integer>();
    /**
     * Starts true because content is visible before any state call.
     */
    private boolean mShowingContent = true;
    private ProgressBar mProgressBar;
    private TextView mEmptyTextView;
    private TextView mErrorTextView;
    private IonRetryLoadDatasCallback mRetryCallback;

    public ProgressLayout(Context context) {
        super(context);
        init(context);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProgressLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mProgressBar = new ProgressBar(context);
        LayoutParams progressParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        progressParams.addRule(CENTER_IN_PARENT);
        mProgressBar.setLayoutParams(progressParams);
        mProgressBar.setVisibility(GONE);

        mEmptyTextView = createTipView(context);
        mErrorTextView = createTipView(context);
        mErrorTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRetryCallback != null) {
                    mRetryCallback.onRetryLoadDatas();
                }
            }
        });
    }

    private TextView createTipView(Context context) {
        TextView textView = new TextView(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        textView.setLayoutParams(params);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(0xff999999);
        textView.setVisibility(GONE);
        return textView;
    }

    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // The other ViewGroup addView overloads end up in this one, so this single check keeps the
        // state views out of the content list.
        if (child != mProgressBar && child != mEmptyTextView && child != mErrorTextView) {
            mContentViews.add(child);
        }
    }

    @Override
    public void removeView(View view) {
        super.removeView(view);
        // A removed view is also dropped from content tracking.
        mContentViews.remove(view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Attaching after inflation puts the state views after the inflated children, so they are
        // drawn on top.
        attachStateViews();
    }

    private void attachStateViews() {
        // The progress bar's parent shows whether the three views are attached, so they are
        // attached at most once.
        if (mProgressBar.getParent() == null) {
            addView(mProgressBar);
            addView(mEmptyTextView);
            addView(mErrorTextView);
        }
    }

    public void setOnTryLoadDatasCallback(IonRetryLoadDatasCallback callback) {
        mRetryCallback = callback;
    }

    /** 显示加载中 */
    public void showProgress() {
        switchState(mProgressBar, null);
    }

    /** 显示内容 */
    public void showContent() {
        switchState(null, null);
    }

    /** 显示空内容提示 */
    public void showEmptyText(String text) {
        switchState(mEmptyTextView, text);
    }

    /** 显示加载失败提示,点击提示重新加载 */
    public void showErrorText(String text) {
        switchState(mErrorTextView, text);
    }

    private void switchState(View stateView, String text) {
        // Layouts built in code never get onFinishInflate, so the state views are attached here as
        // well.
        attachStateViews();
        if (stateView instanceof TextView) {
            ((TextView) stateView).setText(text);
        }
        // Content visibility is touched only on a change between content and a state view; going
        // from one state view to another keeps the values saved at the first switch, e.g. progress
        // then error.
        if (stateView == null && !mShowingContent) {
            // 恢复内容原来的可见性;隐藏期间被调用方改过可见性的View保持调用方的设置
            for (View content : mContentViews) {
                Integer saved = mSavedVisibility.get(content);
                if (saved != null && content.getVisibility() == GONE) {
                    content.setVisibility(saved);
                }
            }
            mSavedVisibility.clear();
        } else if (stateView != null && mShowingContent) {
            for (View content : mContentViews) {
                // Saved before hiding, so content that was INVISIBLE or GONE goes back to that
                // state instead of becoming visible.
                mSavedVisibility.put(content, content.getVisibility());
                content.setVisibility(GONE);
            }
        }
        mShowingContent = stateView == null;
        // At most one state view is visible, and none while content shows.
        mProgressBar.setVisibility(stateView == mProgressBar ? VISIBLE : GONE);
        mEmptyTextView.setVisibility(stateView == mEmptyTextView ? VISIBLE : GONE);
        mErrorTextView.setVisibility(stateView == mErrorTextView ? VISIBLE : GONE);
    }
}
