/*
 * A cart expandable list that changes only how it is measured. The height it is offered is swapped
 * for a near-unbounded AT_MOST spec, and the width spec passes through unchanged.
 */
package com.brinofen.app.widget.listview;

import android.content.Context;
import android.util.AttributeSet;

import com.brinofen.app.widget.listview.ext.NoFageColorExpandableListview;

/**
 * 购物车专用
 *
 * */
public class CartExpandableListView extends NoFageColorExpandableListview {

    // 以最大高度测量,使列表完全展开而不自身滚动
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Integer.MAX_VALUE >> 2 is the largest size that fits the 30 bits a MeasureSpec keeps for
        // size, because the top two bits hold the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    public CartExpandableListView(Context context) {
        super(context);
    }

    public CartExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CartExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
