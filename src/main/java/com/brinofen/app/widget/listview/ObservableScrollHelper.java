/*
 * Works out a ListView's vertical scroll offset in pixels and reports it, together with touch down
 * and release, to an ObservableScrollViewCallbacks. It serves as the list's scroll listener:
 * onScroll recomputes the offset and then forwards to the caller's own listener. The owning list
 * must also pass in its intercept and touch events, which set the first-scroll and dragging flags
 * sent with each offset and the direction reported on release. Nothing is tracked or reported
 * until callbacks are set.
 */
package com.brinofen.app.widget.listview;

import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.brinofen.app.widget.observable.ObservableScrollViewCallbacks;
import com.brinofen.app.widget.observable.ScrollState;

/**
 * 为ListView计算纵向滚动距离,并回调ObservableScrollViewCallbacks(滚动、按下、抬起)
 */
public class ObservableScrollHelper implements AbsListView.OnScrollListener {

    private final ListView mListView;
    /**
     * Row heights keyed by adapter position, filled in as rows appear on screen and used to total
     * the rows above the first visible one.
     */
    private final SparseIntArray mChildrenHeights = new SparseIntArray();
    private ObservableScrollViewCallbacks mCallbacks;
    private ViewGroup mTouchInterceptionViewGroup;
    private int mScrollY;
    private int mPrevScrollY;
    private boolean mFirstScroll;
    private boolean mDragging;
    private ScrollState mScrollState = ScrollState.STOP;
    private AbsListView.OnScrollListener mOnScrollListener;

    public ObservableScrollHelper(ListView listView) {
        mListView = listView;
    }

    public void setScrollViewCallbacks(ObservableScrollViewCallbacks callbacks) {
        mCallbacks = callbacks;
    }

    public void setTouchInterceptionViewGroup(ViewGroup viewGroup) {
        mTouchInterceptionViewGroup = viewGroup;
    }

    public ViewGroup getTouchInterceptionViewGroup() {
        return mTouchInterceptionViewGroup;
    }

    public int getCurrentScrollY() {
        return mScrollY;
    }

    /** 按第一行的高度估算要滚到的行 */
    public void scrollVerticallyTo(int scrollY) {
        // Turns pixels into a row by integer division by the first child's height; for example,
        // 450 with 100 px rows selects row 4. It does nothing when there is no child or its height
        // is zero.
        View first = mListView.getChildAt(0);
        if (first != null && first.getHeight() > 0) {
            mListView.setSelection(scrollY / first.getHeight());
        }
    }

    /** 列表使用者自己的滚动监听,由本类转发 */
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        mOnScrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        trackScrollY();
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    private void trackScrollY() {
        View first = mListView.getChildAt(0);
        if (mCallbacks == null || first == null) return;
        int firstPosition = mListView.getFirstVisiblePosition();
        // Refreshes the cached height of each on-screen row under position firstPosition + i.
        for (int i = 0; i < mListView.getChildCount(); i++) {
            mChildrenHeights.put(firstPosition + i, mListView.getChildAt(i).getHeight());
        }
        // Rows never measured fall back to the first child's height. Example: first visible
        // position 3, rows 0 and 1 cached at 100 and 120, row 2 unseen, first child 80 high with
        // top -30 and padding 0, so above = 300 and scrollY = 330.
        int above = 0;
        for (int i = 0; i < firstPosition; i++) {
            above += mChildrenHeights.get(i, first.getHeight());
        }
        mScrollY = above - first.getTop() + mListView.getPaddingTop();
        mCallbacks.onScrollChanged(mScrollY, mFirstScroll, mDragging);
        // Only the first onScroll after a down event carries the first-scroll flag.
        mFirstScroll = false;
        // A growing offset means the content moved up; an unchanged offset keeps the previous
        // direction.
        if (mPrevScrollY < mScrollY) {
            mScrollState = ScrollState.UP;
        } else if (mScrollY < mPrevScrollY) {
            mScrollState = ScrollState.DOWN;
        }
        mPrevScrollY = mScrollY;
    }

    /** 在列表的onInterceptTouchEvent中调用 */
    public void onInterceptTouchEvent(MotionEvent ev) {
        if (mCallbacks != null && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Reset on every new touch, so a tap with no movement reports STOP on release.
            mFirstScroll = mDragging = true;
            mScrollState = ScrollState.STOP;
            mCallbacks.onDownMotionEvent();
        }
    }

    /** 在列表的onTouchEvent中调用 */
    public void onTouchEvent(MotionEvent ev) {
        if (mCallbacks == null) return;
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mDragging = false;
            mCallbacks.onUpOrCancelMotionEvent(mScrollState);
        }
    }
}
