/*
 * Adapts the pull-to-refresh container to AbsListView children. The adapter and item-click setters
 * pass straight through to the wrapped view. The two edge checks tell the base class's touch
 * handling when a pull may begin.
 */
package com.brinofen.app.widget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * 包裹AbsListView(ListView、GridView)的PullToRefreshBase
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {

    public PullToRefreshAdapterViewBase(Context context) {
        super(context);
    }

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    @Override
    protected boolean isReadyForPullStart() {
        T view = getRefreshableView();
        // An empty list, or one with no laid-out children yet, counts as being at both edges, so a
        // pull can still start.
        if (view.getCount() == 0 || view.getChildCount() == 0) return true;
        View first = view.getChildAt(0);
        // Ready only when position 0 is visible and its top has not scrolled above the top
        // padding; e.g. with paddingTop 8, a first child at top 8 is ready and one at top 5 is
        // not.
        return view.getFirstVisiblePosition() == 0 && first.getTop() >= view.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        T view = getRefreshableView();
        if (view.getCount() == 0 || view.getChildCount() == 0) return true;
        View last = view.getChildAt(view.getChildCount() - 1);
        // Mirror of the top check: the last adapter item must be visible and its bottom must sit
        // at or above the inner bottom edge.
        return view.getLastVisiblePosition() == view.getCount() - 1
                && last.getBottom() <= view.getHeight() - view.getPaddingBottom();
    }
}
