/*
 * Binds the publish TextView and the editText EditText of a ModifyEvaluateActivity to views found
 * under a root view, and sends publish clicks through a debouncing listener to onViewClicked.
 * unbind later nulls those fields and detaches the listener, and it may run only once.
 */
package com.brinofen.app.activity.profile.evaluate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinofen.app.R;

public class ModifyEvaluateActivity_ViewBinding implements Unbinder {
  private ModifyEvaluateActivity target;

  /**
   * Kept so unbind can still remove the click listener after the target reference has been
   * cleared.
   */
  private View publishView;

  @UiThread
  public ModifyEvaluateActivity_ViewBinding(ModifyEvaluateActivity target) {
    // Uses the window's decor view as the root, so both ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyEvaluateActivity_ViewBinding(final ModifyEvaluateActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.publish, "field 'publish' and method 'onViewClicked'");
    target.publish = Utils.castView(view, R.id.publish, "field 'publish'", TextView.class);
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyEvaluateActivity target = this.target;
    // A second unbind throws here because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publish = null;
    target.editText = null;

    publishView.setOnClickListener(null);
    publishView = null;
  }
}
