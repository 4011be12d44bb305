/*
 * Lets any view that holds a PullRefreshHelper expose the pull and load-more controls. Each
 * default method forwards to the helper from getPullRefreshHelper, so an implementer only supplies
 * that getter.
 */
package com.brinofen.app.widget.listview;

/**
 * 带下拉刷新、加载更多的列表的公共方法,都交给列表持有的PullRefreshHelper
 */
public interface PullRefreshable {

    PullRefreshHelper getPullRefreshHelper();

    default void setOnPullRefreshListener(OnPullRefreshListener l) {
        getPullRefreshHelper().setOnPullRefreshListener(l);
    }

    default void setOnLoadMoreListener(OnLoadMoreListener l) {
        getPullRefreshHelper().setOnLoadMoreListener(l);
    }

    default void setLoadMoreEnable(boolean enable) {
        getPullRefreshHelper().setLoadMoreEnable(enable);
    }

    default void setOnPullEnable(boolean enable) {
        getPullRefreshHelper().setOnPullEnable(enable);
    }

    default boolean isRefreshing() {
        return getPullRefreshHelper().isRefreshing();
    }

    default boolean isLoadingMore() {
        return getPullRefreshHelper().isLoadingMore();
    }

    default void startPullRefresh() {
        // Shows the header at full refresh height and calls the refresh listener at once, with no
        // gesture involved.
        getPullRefreshHelper().startRefresh();
    }

    default void stopPullRefresh() {
        getPullRefreshHelper().stopPullRefresh();
    }

    default void stopLoadMore() {
        getPullRefreshHelper().stopLoadMore();
    }
}
