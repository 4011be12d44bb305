/*
 * Strips edge effects from a ListView. Overscroll glow is switched off, vertical fading edges are
 * disabled, and both edge strengths are forced to zero so no fade is drawn even if fading edges
 * are turned back on.
 */
package com.brinofen.app.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 去掉边缘渐变色和越界阴影的ListView
 */
public class NoFageColorListView extends ListView {

    public NoFageColorListView(Context context) {
        super(context);
        init();
    }

    public NoFageColorListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NoFageColorListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOverScrollMode(OVER_SCROLL_NEVER);
        setVerticalFadingEdgeEnabled(false);
    }

    @Override
    protected float getTopFadingEdgeStrength() {
        return 0;
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        return 0;
    }
}
