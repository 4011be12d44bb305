/*
 * Horizontally dragged adapter view that creates one child per adapter item and places them edge
 * to edge. A data change or a new adapter only sets mDataChanged; the rebuild happens in the next
 * measure or layout pass. Scrolling keeps a pixel offset, mOffsetX, clamped against the content
 * width from the last onLayout, and applies it by requesting a new layout rather than by scrolling
 * the canvas. Taps are matched to children by hit rectangle and reported through performItemClick.
 */
package com.brinofen.app.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * 横向排列、可左右拖动的列表(条目少,每次数据变化重建全部条目),点击条目回调OnItemClickListener
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    /**
     * Set by the observer and setAdapter; cleared by rebuildChildren.
     */
    private boolean mDataChanged;
    /**
     * Pixels of content moved past the left edge, kept between 0 and mContentWidth minus the inner
     * width.
     */
    private int mOffsetX;
    /**
     * Sum of child widths from the last onLayout; scrollContent uses it as its upper bound.
     */
    private int mContentWidth;
    private final GestureDetector mGestureDetector;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataChanged = true;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down makes the detector go on to report scroll and tap events.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is positive when the finger moves left, which raises the offset and
                // brings later items into view.
                scrollContent((int) distanceX);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Rect rect = new Rect();
                // Child index equals adapter position, because rebuildChildren adds one child per
                // item in order.
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.getHitRect(rect);
                    if (rect.contains((int) e.getX(), (int) e.getY())) {
                        performItemClick(child, i, mAdapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) mAdapter.unregisterDataSetObserver(mObserver);
        mAdapter = adapter;
        if (mAdapter != null) mAdapter.registerDataSetObserver(mObserver);
        // A new adapter resets the scroll to the start.
        mOffsetX = 0;
        mDataChanged = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent measure settles the width; the height is then fitted to the tallest child
        // unless it is exact.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children must exist before they can be measured, so a pending rebuild runs here.
        if (mDataChanged) rebuildChildren();
        int childHeightSpec = MeasureSpec.makeMeasureSpec(
                Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom()), MeasureSpec.AT_MOST);
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(getChildWidthSpec(child), childHeightSpec);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension(getMeasuredWidth(), resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
        }
    }

    /**
     * Only a positive width in the child's params is used exactly; wrap, match and zero widths are
     * measured unbounded.
     */
    private int getChildWidthSpec(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (lp != null && lp.width > 0) {
            return MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
        }
        return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    private void rebuildChildren() {
        mDataChanged = false;
        // The in-layout variants add and remove children without requesting another layout from
        // inside the pass.
        removeAllViewsInLayout();
        if (mAdapter == null) return;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // No convertView is passed, so the adapter builds every item anew on each rebuild.
            View child = mAdapter.getView(i, null, this);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp == null) {
                lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            addViewInLayout(child, -1, lp, true);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // If data changed after the last measure, rebuild and measure at the final size so the new
        // children have sizes before they are placed.
        if (mDataChanged) {
            rebuildChildren();
            measure(MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.EXACTLY));
        }
        // Starting left of the padding by the offset is what scrolls the row.
        int x = getPaddingLeft() - mOffsetX;
        int y = getPaddingTop();
        mContentWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
            mContentWidth += child.getMeasuredWidth();
        }
    }

    private void scrollContent(int dx) {
        // Example: 5 items of 200px in a 600px inner width give max 400, so the offset stays
        // within 0..400.
        int max = Math.max(0, mContentWidth - (getWidth() - getPaddingLeft() - getPaddingRight()));
        int offset = Math.max(0, Math.min(max, mOffsetX + dx));
        if (offset != mOffsetX) {
            mOffsetX = offset;
            // The children move in the next onLayout, which reads mOffsetX.
            requestLayout();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The parent's handling is used only when the detector does not consume the event.
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
