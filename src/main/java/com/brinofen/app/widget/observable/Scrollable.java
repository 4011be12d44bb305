/*
 * Contract for scrolling views that report scroll events, read and set their vertical offset, and
 * accept a parent for touch interception.
 */
package com.brinofen.app.widget.observable;

import android.view.ViewGroup;

public interface Scrollable {

    public void setScrollViewCallbacks(ObservableScrollViewCallbacks listener);

    public int getCurrentScrollY();

    public void scrollVerticallyTo(int scrollY);

    public void setTouchInterceptionViewGroup(ViewGroup viewGroup);
}
