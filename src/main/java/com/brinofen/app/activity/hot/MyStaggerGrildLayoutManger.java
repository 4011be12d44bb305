/*
 * A staggered grid layout manager whose smooth scrolls run at an adjustable speed. The speed is
 * set through a field that the scroller reads as milliseconds per inch.
 */
package com.brinofen.app.activity.hot;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;

public class MyStaggerGrildLayoutManger extends StaggeredGridLayoutManager {

    /**
     * Read by calculateSpeedPerPixel each time a smooth scroll is set up; the setters change the
     * speed for later scrolls.
     */
    private float MILLISECONDS_PER_INCH = 1f;
    private Context contxt;

    public MyStaggerGrildLayoutManger(Context context, int spanCount, int orientation) {
        super(spanCount, orientation);
        contxt = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller smoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {
                    //这里可以实现滚动速度的调节
                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // Time per pixel is this value over density, so the default 1 gives
                        // 1/density ms. The setters multiply by density, which cancels it out:
                        // slow gives 0.3 ms per pixel and fast gives 0.03 ms on any screen.
                        return MILLISECONDS_PER_INCH / displayMetrics.density;
                        //返回滑动一个对应大小的速度比
                    }
                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        return null;
                    }
                };

        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public void setSpeedSlow() {
        // On a density-3 screen this stores 0.9, which becomes 0.9 / 3 = 0.3 ms per pixel.
        MILLISECONDS_PER_INCH = contxt.getResources().getDisplayMetrics().density * 0.3f;
    }

    public void setSpeedFast() {
        MILLISECONDS_PER_INCH = contxt.getResources().getDisplayMetrics().density * 0.03f;
    }
}
