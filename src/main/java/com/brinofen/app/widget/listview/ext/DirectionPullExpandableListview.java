/*
 * Expandable list that combines pull-to-refresh, load-more and scroll-offset reporting. In init,
 * scroll events are chained from the list to PullRefreshHelper, then ObservableScrollHelper, then
 * the caller's listener, so the caller's setOnScrollListener replaces only the last link. Each
 * touch event reaches the scroll helper first, so down, up and cancel are reported even when a
 * pull consumes them. The pull helper then decides whether ExpandableListView's own handling runs.
 */
package com.brinofen.app.widget.listview.ext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.brinofen.app.widget.listview.ObservableScrollHelper;
import com.brinofen.app.widget.listview.ObservableScrollable;
import com.brinofen.app.widget.listview.PullRefreshHelper;
import com.brinofen.app.widget.listview.PullRefreshable;

/**
 * 带下拉刷新、加载更多及滚动回调的ExpandableListView(与DirectionPullListView相同的用法)
 */
public class DirectionPullExpandableListview extends NoFageColorExpandableListview
        implements PullRefreshable, ObservableScrollable {

    private PullRefreshHelper mHelper;
    private ObservableScrollHelper mScrollHelper;
    /**
     * Calls ExpandableListView's handler directly, so the helper's synthetic cancel skips this
     * class's override and is not fed back into either helper.
     */
    private final PullRefreshHelper.TouchTarget mSuperTouch = new PullRefreshHelper.TouchTarget() {
        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return DirectionPullExpandableListview.super.onTouchEvent(ev);
        }
    };

    public DirectionPullExpandableListview(Context context) {
        super(context);
        init();
    }

    public DirectionPullExpandableListview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DirectionPullExpandableListview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // The list is accepted as a ListView, so the refresh header and footer rows are added to
        // it as well.
        mHelper = new PullRefreshHelper(this);
        mScrollHelper = new ObservableScrollHelper(this);
        mHelper.setOnScrollListener(mScrollHelper);
        super.setOnScrollListener(mHelper);
    }

    @Override
    public PullRefreshHelper getPullRefreshHelper() {
        return mHelper;
    }

    @Override
    public ObservableScrollHelper getObservableScrollHelper() {
        return mScrollHelper;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mScrollHelper.setOnScrollListener(l);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        mScrollHelper.onInterceptTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        mScrollHelper.onTouchEvent(ev);
        Boolean handled = mHelper.handleTouchEvent(ev, mSuperTouch);
        return handled != null ? handled : super.onTouchEvent(ev);
    }
}
