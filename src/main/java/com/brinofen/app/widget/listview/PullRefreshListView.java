/*
 * ListView with pull-to-refresh and load-more supplied by a PullRefreshHelper. The helper is the
 * list's real scroll listener and forwards to any listener the caller sets. Every touch event is
 * offered to the helper first, and ListView handling runs only when the helper returns null.
 */
package com.brinofen.app.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 下拉刷新、滚到底部自动加载更多的ListView.
 * 第一行为刷新头(算作一个HeaderView),最后一行为PullRefreshFooter.
 */
public class PullRefreshListView extends NoFageColorListView implements PullRefreshable {

    private PullRefreshHelper mHelper;
    /**
     * Calls ListView's onTouchEvent directly, so the helper's synthetic cancel does not come back
     * through this class's override.
     */
    private final PullRefreshHelper.TouchTarget mSuperTouch = new PullRefreshHelper.TouchTarget() {
        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return PullRefreshListView.super.onTouchEvent(ev);
        }
    };

    public PullRefreshListView(Context context) {
        super(context);
        init();
    }

    public PullRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PullRefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mHelper = new PullRefreshHelper(this);
        super.setOnScrollListener(mHelper);
    }

    @Override
    public PullRefreshHelper getPullRefreshHelper() {
        return mHelper;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        Boolean handled = mHelper.handleTouchEvent(ev, mSuperTouch);
        return handled != null ? handled : super.onTouchEvent(ev);
    }

    /**
     * 使用者的滚动监听不替换内部监听,由内部监听转发
     */
    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mHelper.setOnScrollListener(l);
    }
}
