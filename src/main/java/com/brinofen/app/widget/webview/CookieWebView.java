/*
 * A web view that passes each load straight to its parent, so URLs still get the parent's appended
 * query parameters.
 */
package com.brinofen.app.widget.webview;

import android.content.Context;
import android.util.AttributeSet;

public class CookieWebView extends QuikeWebView {

    public CookieWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CookieWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CookieWebView(Context context) {super(context);}

    /**
     * Only delegates; removing this override would not change behaviour.
     */
    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
    }
}
