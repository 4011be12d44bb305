/*
 * ScrollView with XListView's pull-to-refresh and load-more behaviour, driven by a
 * PullRefreshHelper whose Target reports the top and bottom positions of this view. Its only child
 * is a vertical column holding the helper's header, a FrameLayout for the caller's content, and
 * the helper's footer. Touches pass through the helper first, and every scroll change asks it to
 * check for load-more.
 */
package com.brinofen.app.widget.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.brinofen.app.widget.listview.PullRefreshHelper;

/**
 * 下拉刷新、滚到底部加载更多的ScrollView.内容由setView放入刷新头与加载更多条目之间
 */
public class XScrollView extends ScrollView {

    /**
     * Adds no methods, so XListView.setListener can wire it directly.
     */
    public interface IXScrollViewListener extends XListView.IXListViewListener {
    }

    private PullRefreshHelper mHelper;
    private FrameLayout mContentLayout;
    private final PullRefreshHelper.TouchTarget mSuperTouch = new PullRefreshHelper.TouchTarget() {
        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return XScrollView.super.onTouchEvent(ev);
        }
    };

    public XScrollView(Context context) {
        super(context);
        init(context);
    }

    public XScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Stretches the column to at least the view height, so short content still puts the footer
        // at the bottom.
        setFillViewport(true);
        mHelper = new PullRefreshHelper(context, new PullRefreshHelper.Target() {
            @Override
            public boolean isAtTop() {
                return getScrollY() == 0;
            }

            @Override
            public boolean isFooterVisible() {
                // With no content set, the footer is never visible. Otherwise it counts once the
                // viewport bottom reaches the column height minus bottom padding; e.g. scrollY
                // 400, height 800 and a 1250 column give 1200, which is not yet visible.
                return mContentLayout.getChildCount() > 0
                        && getScrollY() + getHeight() >= getChildAt(0).getHeight() - getPaddingBottom();
            }
        });
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        mContentLayout = new FrameLayout(context);
        // The header starts at zero height.
        layout.addView(mHelper.getHeaderView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        layout.addView(mContentLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.addView(mHelper.getFooterView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** 设置滚动的内容 */
    public void setView(View content) {
        // Any previous content is replaced, so the frame holds at most one child.
        mContentLayout.removeAllViews();
        mContentLayout.addView(content);
    }

    public void setIXScrollViewListener(IXScrollViewListener listener) {
        XListView.setListener(mHelper, listener);
    }

    public void setPullRefreshEnable(boolean enable) {
        mHelper.setOnPullEnable(enable);
    }

    public void setPullLoadEnable(boolean enable) {
        mHelper.setLoadMoreEnable(enable);
    }

    public void stopRefresh() {
        mHelper.stopPullRefresh();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        Boolean handled = mHelper.handleTouchEvent(ev, mSuperTouch);
        // A null result means the helper left the event to ScrollView's own handling.
        return handled != null ? handled : super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Runs on every scroll offset change, including programmatic scrolls.
        mHelper.checkLoadMore();
    }
}
