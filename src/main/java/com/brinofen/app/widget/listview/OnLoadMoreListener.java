package com.brinofen.app.widget.listview;

import android.widget.AbsListView;

/**
 * 加载更多
 *
 * @see OnPullRefreshListener
 */
public interface OnLoadMoreListener {

    /**
     * 列表被滚动到最底部的时候.并且列表处于空闲状态
     * 
     * @param view
     *            滚动的列表对象
     */
    public void onLoadMore(final AbsListView view);

}
