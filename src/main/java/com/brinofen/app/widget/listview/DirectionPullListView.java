/*
 * Adds scroll-offset and direction reporting to the pull-to-refresh list. Scroll events pass from
 * the list to PullRefreshHelper, then to ObservableScrollHelper, then to the caller's listener.
 * Touch events reach the scroll helper before the parent's pull logic, so down, up and cancel are
 * reported even when a pull consumes the gesture.
 */
package com.brinofen.app.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 带下拉刷新、加载更多,并向ObservableScrollViewCallbacks报告滚动距离与方向的ListView
 */
public class DirectionPullListView extends PullRefreshListView implements ObservableScrollable {

    private ObservableScrollHelper mScrollHelper;

    public DirectionPullListView(Context context) {
        super(context);
        init();
    }

    public DirectionPullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DirectionPullListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mScrollHelper = new ObservableScrollHelper(this);
        // super here is PullRefreshListView's override, which stores the scroll helper inside
        // PullRefreshHelper instead of replacing the list's real listener.
        super.setOnScrollListener(mScrollHelper);
    }

    @Override
    public ObservableScrollHelper getObservableScrollHelper() {
        return mScrollHelper;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Only the last link of the chain is replaced; the two helpers stay in front of the
        // caller's listener.
        mScrollHelper.setOnScrollListener(l);
    }

    /** 隐藏底部"加载更多"条目 */
    public void setGoneFooterView() {
        getPullRefreshHelper().setGoneFooterView();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        mScrollHelper.onInterceptTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        mScrollHelper.onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }
}
