/*
 * ListView that hands pull-to-refresh and load-more to a PullRefreshHelper built from this list.
 * The helper is registered as the list's own scroll listener, and caller scroll listeners are
 * passed to the helper instead. Touch events reach the helper first, and mSuperTouch lets it
 * invoke ListView's own handling. setListener maps the helper's callbacks onto IXListViewListener
 * and is reused by XScrollView.
 */
package com.brinofen.app.widget.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

import com.brinofen.app.widget.listview.OnLoadMoreListener;
import com.brinofen.app.widget.listview.OnPullRefreshListener;
import com.brinofen.app.widget.listview.PullRefreshHelper;

/**
 * 下拉刷新、滚到底部加载更多的ListView,回调IXListViewListener.
 * 第一行为刷新头(算作一个HeaderView),最后一行为加载更多条目.
 */
public class XListView extends ListView {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private PullRefreshHelper mHelper;
    /**
     * Calls ListView's implementation directly; calling onTouchEvent here would recurse back into
     * the helper.
     */
    private final PullRefreshHelper.TouchTarget mSuperTouch = new PullRefreshHelper.TouchTarget() {
        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return XListView.super.onTouchEvent(ev);
        }
    };

    public XListView(Context context) {
        super(context);
        init();
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mHelper = new PullRefreshHelper(this);
        // super is required because the overridden setOnScrollListener hands listeners to the
        // helper instead of registering them.
        super.setOnScrollListener(mHelper);
    }

    /** 下拉刷新与加载更多都交给listener */
    static void setListener(PullRefreshHelper helper, final IXListViewListener listener) {
        // A null listener still installs both wrappers, which then ignore their callbacks.
        helper.setOnPullRefreshListener(new OnPullRefreshListener() {
            @Override
            public void onPullDownRefresh(AbsListView view) {
                if (listener != null) listener.onRefresh();
            }
        });
        helper.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(AbsListView view) {
                if (listener != null) listener.onLoadMore();
            }
        });
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mHelper.setOnScrollListener(l);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        Boolean handled = mHelper.handleTouchEvent(ev, mSuperTouch);
        // A null result means the helper left the event alone and ListView handles it; otherwise
        // the helper's answer is returned as is.
        return handled != null ? handled : super.onTouchEvent(ev);
    }

    public void setXListViewListener(IXListViewListener listener) {
        setListener(mHelper, listener);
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

    public void stopLoadMore() {
        mHelper.stopLoadMore();
    }

    /** 刷新头上显示的上次刷新时间 */
    public void setRefreshTime(String time) {
        mHelper.setRefreshTime(time);
    }
}
