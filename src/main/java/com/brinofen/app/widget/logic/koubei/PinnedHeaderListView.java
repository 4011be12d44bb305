/*
 * List view that paints a section header pinned over its top edge. If the adapter implements
 * PinnedHeaderAdapter, it decides for the first visible position whether the header is hidden,
 * fully shown or being pushed up by the next section, and it fills in the header's content and
 * alpha. The header view is measured and laid out by this list but never added as a child;
 * dispatchDraw paints it after the rows so it sits on top. configureHeaderView also runs on every
 * layout, not only from scroll calls.
 */
package com.brinofen.app.widget.logic.koubei;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 分组标题固定在顶部的ListView.Adapter实现PinnedHeaderAdapter,按第一个可见位置决定固定标题
 * 隐藏、显示或被下一组标题顶上去;固定标题由列表直接绘制,不是子View.
 */
public class PinnedHeaderListView extends ListView {

    /**
     * The state constants are the only values configureHeaderView acts on. Any other value leaves
     * the header as it was and only triggers a redraw.
     */
    public interface PinnedHeaderAdapter {
        int PINNED_HEADER_GONE = 0;
        int PINNED_HEADER_VISIBLE = 1;
        int PINNED_HEADER_PUSHED_UP = 2;

        /** 该位置时固定标题的状态(上面三个常量之一) */
        int getPinnedHeaderState(int position);

        /** 为该位置设置固定标题的内容,alpha为0~255 */
        void configurePinnedHeader(View header, int position, int alpha);
    }

    private static final int MAX_ALPHA = 255;

    /**
     * Null when the adapter does not implement PinnedHeaderAdapter, in which case
     * configureHeaderView returns without doing anything.
     */
    private PinnedHeaderAdapter mAdapter;
    private View mHeaderView;
    /**
     * Read by dispatchDraw; only configureHeaderView changes it.
     */
    private boolean mHeaderViewVisible;
    /**
     * The measured size is cached so layout and push-up placement can reuse it without
     * re-measuring.
     */
    private int mHeaderViewWidth;
    private int mHeaderViewHeight;

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Passing null drops the header. requestLayout makes onMeasure size the new header.
     */
    public void setPinnedHeaderView(View view) {
        mHeaderView = view;
        if (mHeaderView != null) {
            setFadingEdgeLength(0);
        }
        requestLayout();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        mAdapter = adapter instanceof PinnedHeaderAdapter ? (PinnedHeaderAdapter) adapter : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView != null) {
            // Measured with the list's own specs, so the header can be as wide as the list.
            measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
            mHeaderViewWidth = mHeaderView.getMeasuredWidth();
            mHeaderViewHeight = mHeaderView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mHeaderView != null) {
            // Placed at the top-left at its measured size, then its state is refreshed for the
            // current first row.
            mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
            configureHeaderView(getFirstVisiblePosition());
        }
    }

    /** 在列表滚动时调用,position为第一个可见位置 */
    public void configureHeaderView(int position) {
        if (mHeaderView == null || mAdapter == null) return;
        switch (mAdapter.getPinnedHeaderState(position)) {
            case PinnedHeaderAdapter.PINNED_HEADER_GONE:
                mHeaderViewVisible = false;
                break;
            case PinnedHeaderAdapter.PINNED_HEADER_VISIBLE:
                mAdapter.configurePinnedHeader(mHeaderView, position, MAX_ALPHA);
                // Re-laid out only when a previous push-up moved it, which avoids a layout call on
                // every scroll step.
                if (mHeaderView.getTop() != 0) {
                    mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
                }
                mHeaderViewVisible = true;
                break;
            case PinnedHeaderAdapter.PINNED_HEADER_PUSHED_UP: {
                View firstView = getChildAt(0);
                // With no rows there is nothing to measure against, so the header keeps its
                // previous content, position and visibility.
                if (firstView == null) break;
                // 下一组的标题顶到固定标题时,固定标题随之上移并变淡
                int bottom = firstView.getBottom();
                // y is how far the header slides up. With a header height of 60 and the first
                // row's bottom at 30, y = −30 and alpha = 255 × 30 / 60 = 127. When the bottom is
                // at or below the header height, y = 0 and alpha stays 255. The zero-height check
                // avoids dividing by zero.
                int y = bottom < mHeaderViewHeight ? bottom - mHeaderViewHeight : 0;
                int alpha = mHeaderViewHeight == 0 ? MAX_ALPHA
                        : MAX_ALPHA * (mHeaderViewHeight + y) / mHeaderViewHeight;
                mAdapter.configurePinnedHeader(mHeaderView, position, alpha);
                if (mHeaderView.getTop() != y) {
                    mHeaderView.layout(0, y, mHeaderViewWidth, mHeaderViewHeight + y);
                }
                mHeaderViewVisible = true;
                break;
            }
            default:
                break;
        }
        // Redraw so dispatchDraw picks up the new visibility and position.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mHeaderViewVisible) {
            // Drawn after super so it covers the rows beneath it.
            drawChild(canvas, mHeaderView, getDrawingTime());
        }
    }
}
