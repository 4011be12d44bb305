/*
 * A horizontal scroll view whose three constructors each turn over-scroll off, so no edge effect
 * is drawn when scrolling past either end.
 */
package com.brinofen.app.widget.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class NoFadeColorHorizontalScrollView extends HorizontalScrollView {

    public NoFadeColorHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Set after super so it overrides any over-scroll mode read from XML attributes.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public NoFadeColorHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public NoFadeColorHorizontalScrollView(Context context) {
        super(context);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

}
