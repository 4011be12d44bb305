/*
 * WebView with over-scroll effects and both fading edges turned off. Every constructor runs the
 * same init after the superclass constructor.
 */
package com.brinofen.app.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 去掉越界阴影和边缘渐变色的WebView
 */
public class NoFadeColorWebView extends WebView {

    public NoFadeColorWebView(Context context) {
        super(context);
        init();
    }

    public NoFadeColorWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NoFadeColorWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // OVER_SCROLL_NEVER stops the effect drawn when scrolling past either end of the content.
        setOverScrollMode(OVER_SCROLL_NEVER);
        setVerticalFadingEdgeEnabled(false);
        setHorizontalFadingEdgeEnabled(false);
    }
}
