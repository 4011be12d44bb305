/*
 * Binds the views of AdditionalEvaluateActivity to its annotated fields and connects the publish
 * and avatar clicks to onViewClicked. The constructor looks up each view by id in the source view
 * and stores it on the target. It keeps the two clickable views so their listeners can be removed
 * later. unbind() reverses this and may run only once, because the target reference is set to
 * null.
 */
package com.brinofen.app.activity.profile.evaluate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinofen.app.R;
import com.github.ornolfr.ratingview.RatingView;

public class AdditionalEvaluateActivity_ViewBinding implements Unbinder {
  private AdditionalEvaluateActivity target;

  /**
   * These references exist only so unbind() can detach the click listeners.
   */
  private View publishView;
  private View avatarView;

  @UiThread
  public AdditionalEvaluateActivity_ViewBinding(AdditionalEvaluateActivity target) {
    // With no root given, lookups run against the window's decor view, which contains the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdditionalEvaluateActivity_ViewBinding(final AdditionalEvaluateActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field and method if the id is missing
    // from the layout, instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.publish, "field 'publish' and method 'onViewClicked'");
    target.publish = Utils.castView(view, R.id.publish, "field 'publish'", TextView.class);
    publishView = view;
    // The debouncing listener drops extra clicks that arrive before the first one is handled, so a
    // double tap cannot publish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onViewClicked'");
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", ImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goodsRating = Utils.findRequiredViewAsType(source, R.id.goods_rating, "field 'goodsRating'", RatingView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.dateTime = Utils.findRequiredViewAsType(source, R.id.date_time, "field 'dateTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdditionalEvaluateActivity target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publish = null;
    target.avatar = null;
    target.goodsRating = null;
    target.editText = null;
    target.content = null;
    target.dateTime = null;

    // Removing the listeners drops the anonymous listener objects, which hold a reference to the
    // activity.
    publishView.setOnClickListener(null);
    publishView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
  }
}
