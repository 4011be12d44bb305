/*
 * Binds MapSearchActivity's four annotated fields to views under a root view and wires the cancel
 * and no_show_address views to onViewClicked; unbind reverses both. The one-argument constructor
 * uses the activity window's decor view as the root. A required lookup throws when the id is
 * absent or the view has the wrong type, and the quoted text names the field in that error.
 */
package com.brinofen.app.activity.plus.newessay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinofen.app.R;
import com.brinofen.app.widget.logic.plus.pictures.CleanableEditText;

public class MapSearchActivity_ViewBinding implements Unbinder {
    private MapSearchActivity target;

    /**
     * Kept only so unbind can detach the click listeners from the two clickable views.
     */
    private View view2131296750;
    private View view2131297501;

    @UiThread
    public MapSearchActivity_ViewBinding(MapSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MapSearchActivity_ViewBinding(final MapSearchActivity target, View source) {
        this.target = target;

        View view;
        target.clearEdittext = Utils.findRequiredViewAsType(source, R.id.clear_edittext, "field 'clearEdittext'", CleanableEditText.class);
        view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
        target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
        view2131296750 = view;
        // The debouncing listener ignores further clicks until the pending one has been handled,
        // so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.addressListview = Utils.findRequiredViewAsType(source, R.id.address_listview, "field 'addressListview'", ListView.class);
        view = Utils.findRequiredView(source, R.id.no_show_address, "field 'noShowAddress' and method 'onViewClicked'");
        target.noShowAddress = Utils.castView(view, R.id.no_show_address, "field 'noShowAddress'", TextView.class);
        view2131297501 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MapSearchActivity target = this.target;
        // The target is cleared first, so a second unbind fails fast instead of touching released
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clearEdittext = null;
        target.cancel = null;
        target.addressListview = null;
        target.noShowAddress = null;

        // Detaching the listeners stops the views from calling into the activity after it has been
        // unbound.
        view2131296750.setOnClickListener(null);
        view2131296750 = null;
        view2131297501.setOnClickListener(null);
        view2131297501 = null;
    }
}
