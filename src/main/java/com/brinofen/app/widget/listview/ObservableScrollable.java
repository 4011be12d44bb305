/*
 * Gives any list that owns an ObservableScrollHelper the full Scrollable interface. Each default
 * method forwards to the helper returned by getObservableScrollHelper, so an implementer only has
 * to supply that getter.
 */
package com.brinofen.app.widget.listview;

import android.view.ViewGroup;

import com.brinofen.app.widget.observable.ObservableScrollViewCallbacks;
import com.brinofen.app.widget.observable.Scrollable;

/**
 * Scrollable的实现都交给列表持有的ObservableScrollHelper
 */
public interface ObservableScrollable extends Scrollable {

    ObservableScrollHelper getObservableScrollHelper();

    @Override
    default void setScrollViewCallbacks(ObservableScrollViewCallbacks listener) {
        getObservableScrollHelper().setScrollViewCallbacks(listener);
    }

    @Override
    default int getCurrentScrollY() {
        return getObservableScrollHelper().getCurrentScrollY();
    }

    @Override
    default void scrollVerticallyTo(int scrollY) {
        getObservableScrollHelper().scrollVerticallyTo(scrollY);
    }

    @Override
    default void setTouchInterceptionViewGroup(ViewGroup viewGroup) {
        getObservableScrollHelper().setTouchInterceptionViewGroup(viewGroup);
    }
}
