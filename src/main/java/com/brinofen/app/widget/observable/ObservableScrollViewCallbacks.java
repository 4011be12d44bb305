/*
 * Listener for vertical scroll position changes and for the start and end of touch gestures.
 */
package com.brinofen.app.widget.observable;

public interface ObservableScrollViewCallbacks {
    public abstract void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

    public abstract void onDownMotionEvent();

    public abstract void onUpOrCancelMotionEvent(ScrollState scrollState);
}
