/*
 * Supplies a GridView built from the container's own XML attributes as the refreshable child.
 */
package com.brinofen.app.widget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 下拉刷新/上拉加载的GridView(列数等取自布局属性)
 */
public class PullToRefreshGridView extends PullToRefreshAdapterViewBase<GridView> {

    public PullToRefreshGridView(Context context) {
        super(context);
    }

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        // Because attrs is passed on, grid attributes written on the container apply to the inner
        // grid.
        GridView gridView = new GridView(context, attrs);
        // 与外层容器区分开,避免重复的id
        gridView.setId(android.R.id.list);
        return gridView;
    }
}
