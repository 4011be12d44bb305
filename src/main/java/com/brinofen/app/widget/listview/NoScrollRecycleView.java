/*
 * A RecyclerView that swaps its offered height for a near-unbounded AT_MOST spec, so it takes the
 * full height of its content while keeping the given width.
 */
package com.brinofen.app.widget.listview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class NoScrollRecycleView extends RecyclerView {
    public NoScrollRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 以最大高度测量,使列表完全展开而不自身滚动
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
