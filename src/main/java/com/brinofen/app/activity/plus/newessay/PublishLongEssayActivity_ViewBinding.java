/*
 * Binds PublishLongEssayActivity's save_draft, publish, essay_listview and back_key views to its
 * fields and routes the three button clicks to the activity; unbind undoes all of it. With one
 * argument the activity's decor view is searched. The two buttons pass the clicked view to
 * onViewClicked(View) so one handler can branch on its id, whereas back_key invokes the
 * no-argument onViewClicked(). Any id that is missing, or whose view cannot be cast, throws during
 * construction.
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

public class PublishLongEssayActivity_ViewBinding implements Unbinder {
    private PublishLongEssayActivity target;

    /**
     * Held references to the clickable views, needed later to null out their listeners.
     */
    private View view2131297736;
    private View view2131297624;
    private View view2131296636;

    @UiThread
    public PublishLongEssayActivity_ViewBinding(PublishLongEssayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishLongEssayActivity_ViewBinding(final PublishLongEssayActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.save_draft, "field 'mSaveDraft' and method 'onViewClicked'");
        target.mSaveDraft = Utils.castView(view, R.id.save_draft, "field 'mSaveDraft'", Button.class);
        view2131297736 = view;
        // Debouncing collapses repeated taps within a short window into one handler call.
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
        // Bound as a field only; no click wiring, so nothing is held for it.
        target.essayListview = Utils.findRequiredViewAsType(source, R.id.essay_listview, "field 'essayListview'", ListView.class);
        view = Utils.findRequiredView(source, R.id.back_key, "field 'backKey' and method 'onViewClicked'");
        target.backKey = Utils.castView(view, R.id.back_key, "field 'backKey'", ImageButton.class);
        view2131296636 = view;
        // Unlike the two buttons, this handler passes no view to the activity.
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
        PublishLongEssayActivity target = this.target;
        // Nulling the target up front makes a repeated unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSaveDraft = null;
        target.publish = null;
        target.essayListview = null;
        target.backKey = null;

        // Listeners are removed so that the released views no longer call into the activity.
        view2131297736.setOnClickListener(null);
        view2131297736 = null;
        view2131297624.setOnClickListener(null);
        view2131297624 = null;
        view2131296636.setOnClickListener(null);
        view2131296636 = null;
    }
}
