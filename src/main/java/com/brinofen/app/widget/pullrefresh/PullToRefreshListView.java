/*
 * Supplies a ListView built from the container's own XML attributes as the refreshable child.
 */
package com.brinofen.app.widget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 下拉刷新/上拉加载的ListView
 */
public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // Because attrs is passed on, list attributes written on the container apply to the inner
        // list.
        ListView listView = new ListView(context, attrs);
        // 与外层容器区分开,避免重复的id
        listView.setId(android.R.id.list);
        return listView;
    }
}
