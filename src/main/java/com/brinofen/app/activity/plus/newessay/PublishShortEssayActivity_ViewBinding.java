/*
 * Binds twelve fields of PublishShortEssayActivity to views under a root view and attaches
 * debounced click handlers to six of them: save, publish, add_class, add_gps, topic_title and
 * back_key. The other six (the two EditTexts, the counter TextView, the grid, the topic flow
 * layout and the share bar) are bound without listeners. Five of the clickable views forward the
 * clicked view to onViewClicked(View); back_key calls the no-argument onViewClicked(). unbind
 * nulls every field, then detaches the six listeners, and throws if called twice. Construction
 * throws if any id is missing or a view has the wrong type.
 */
package com.brinofen.app.activity.plus.newessay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinofen.app.R;
import com.brinofen.app.view.FlowLayout;
import com.brinofen.app.widget.listview.NoScrollGridView;
import com.brinofen.app.widget.logic.display.BottomShareLayout;

public class PublishShortEssayActivity_ViewBinding implements Unbinder {
    private PublishShortEssayActivity target;

    /**
     * One held reference per clickable view, six in all, used only by unbind to detach listeners.
     */
    private View view2131297735;
    private View view2131297624;
    private View view2131296577;
    private View view2131296580;
    private View view2131298030;
    private View view2131296636;

    @UiThread
    public PublishShortEssayActivity_ViewBinding(PublishShortEssayActivity target) {
        // Searches the whole window's decor view for the bound ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishShortEssayActivity_ViewBinding(final PublishShortEssayActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent; castView then checks the type before the
        // field is set.
        view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
        target.save = Utils.castView(view, R.id.save, "field 'save'", Button.class);
        view2131297735 = view;
        // Debounced, so repeated quick taps reach the handler once; the clicked view is passed on
        // so the activity can branch on its id.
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
        // These six views only need field references, so findRequiredViewAsType finds and
        // type-checks each in one step.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
        target.textNumber = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'textNumber'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
        target.noScrollgridview = Utils.findRequiredViewAsType(source, R.id.noScrollgridview, "field 'noScrollgridview'", NoScrollGridView.class);
        // Same shared handler as save and publish; the activity distinguishes the views by id.
        view = Utils.findRequiredView(source, R.id.add_class, "field 'addClass' and method 'onViewClicked'");
        target.addClass = Utils.castView(view, R.id.add_class, "field 'addClass'", TextView.class);
        view2131296577 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The topic area is a custom FlowLayout; a different class under this id would throw here.
        target.topicLayout = Utils.findRequiredViewAsType(source, R.id.topic_layout, "field 'topicLayout'", FlowLayout.class);
        view = Utils.findRequiredView(source, R.id.add_gps, "field 'addGps' and method 'onViewClicked'");
        target.addGps = Utils.castView(view, R.id.add_gps, "field 'addGps'", TextView.class);
        view2131296580 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The topic title text doubles as a clickable view and is routed to the shared handler as
        // well.
        view = Utils.findRequiredView(source, R.id.topic_title, "field 'topicTitle' and method 'onViewClicked'");
        target.topicTitle = Utils.castView(view, R.id.topic_title, "field 'topicTitle'", TextView.class);
        view2131298030 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.bottomShareLayout = Utils.findRequiredViewAsType(source, R.id.bottom_share_layout, "field 'bottomShareLayout'", BottomShareLayout.class);
        // The back key is the one clickable view that calls the no-argument handler, so the
        // activity gets no view for it.
        view = Utils.findRequiredView(source, R.id.back_key, "field 'backKey' and method 'onViewClicked'");
        target.backKey = Utils.castView(view, R.id.back_key, "field 'backKey'", ImageButton.class);
        view2131296636 = view;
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
        PublishShortEssayActivity target = this.target;
        // The target is nulled before any field is touched, so a repeated unbind throws
        // immediately.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is cleared so the activity no longer references the view hierarchy
        // after unbinding.
        target.save = null;
        target.publish = null;
        target.title = null;
        target.textNumber = null;
        target.content = null;
        target.noScrollgridview = null;
        target.addClass = null;
        target.topicLayout = null;
        target.addGps = null;
        target.topicTitle = null;
        target.bottomShareLayout = null;
        target.backKey = null;

        // Each held view has its listener removed and is then forgotten, breaking the reference
        // back to the activity.
        view2131297735.setOnClickListener(null);
        view2131297735 = null;
        view2131297624.setOnClickListener(null);
        view2131297624 = null;
        view2131296577.setOnClickListener(null);
        view2131296577 = null;
        view2131296580.setOnClickListener(null);
        view2131296580 = null;
        view2131298030.setOnClickListener(null);
        view2131298030 = null;
        view2131296636.setOnClickListener(null);
        view2131296636 = null;
    }
}
