/*
 * Binds NewPublishLongEssayActivity's four annotated fields to views under a root view and
 * attaches click handlers to three of them; unbind clears fields and listeners. The one-argument
 * constructor uses the activity's decor view as the root. The save_draft and publish views forward
 * the clicked view to onViewClicked(View), while back_key calls the no-argument onViewClicked(). A
 * missing id or a wrong view type makes the lookup throw with the quoted field description.
 */
package com.brinofen.app.activity.plus.newessay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinofen.app.R;

public class NewPublishLongEssayActivity_ViewBinding implements Unbinder {
    private NewPublishLongEssayActivity target;

    /**
     * The views that received listeners, kept so unbind can remove those listeners.
     */
    private View view2131297736;
    private View view2131297624;
    private View view2131296636;

    @UiThread
    public NewPublishLongEssayActivity_ViewBinding(NewPublishLongEssayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewPublishLongEssayActivity_ViewBinding(final NewPublishLongEssayActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.save_draft, "field 'mSaveDraft' and method 'onViewClicked'");
        target.mSaveDraft = Utils.castView(view, R.id.save_draft, "field 'mSaveDraft'", Button.class);
        view2131297736 = view;
        // Debounced so a rapid double tap triggers the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.publish, "field 'publish' and method 'onViewClicked'");
        target.publish = Utils.castView(view, R.id.publish, "field 'publish'", Button.class);
        view2131297624 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The list view gets no listener here, so it has no matching entry among the held views.
        target.essayListview = Utils.findRequiredViewAsType(source, R.id.essay_listview, "field 'essayListview'", ListView.class);
        view = Utils.findRequiredView(source, R.id.back_key, "field 'backKey' and method 'onViewClicked'");
        target.backKey = Utils.castView(view, R.id.back_key, "field 'backKey'", ImageButton.class);
        view2131296636 = view;
        // The back key calls a different overload that takes no view argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewPublishLongEssayActivity target = this.target;
        // A second unbind throws, because the first call nulls the target before anything else.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSaveDraft = null;
        target.publish = null;
        target.essayListview = null;
        target.backKey = null;

        // Clearing the listeners keeps the detached views from reaching the activity.
        view2131297736.setOnClickListener(null);
        view2131297736 = null;
        view2131297624.setOnClickListener(null);
        view2131297624 = null;
        view2131296636.setOnClickListener(null);
        view2131296636 = null;
    }
}
