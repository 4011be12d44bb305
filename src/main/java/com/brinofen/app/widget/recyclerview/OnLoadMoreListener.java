package com.brinofen.app.widget.recyclerview;

import android.view.View;

/**
 * MaseratiRecyclerView滚动到底部时的加载更多回调
 */
public interface OnLoadMoreListener {

    /**
     * @param view 底部的加载更多条目
     */
    void onLoadMore(View view);
}
