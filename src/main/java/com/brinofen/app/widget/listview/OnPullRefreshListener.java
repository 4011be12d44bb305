package com.brinofen.app.widget.listview;

import android.widget.AbsListView;

/**
 * 下拉刷新
 * 
 * @see OnLoadMoreListener
 */
public interface OnPullRefreshListener {

    /**
     * 列表被下拉的时候.并且列表处于空闲状态
     * 
     * @param view
     *            滚动的列表对象
     */
    public void onPullDownRefresh(final AbsListView view);

}
