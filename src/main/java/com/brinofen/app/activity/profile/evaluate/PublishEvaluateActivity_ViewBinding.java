/*
 * Connects PublishEvaluateActivity's view fields to views found in its layout and sends publish
 * and avatar clicks to onViewClicked, which tells them apart by id. unbind undoes both the field
 * assignments and the click listeners.
 */
package com.brinofen.app.activity.profile.evaluate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinofen.app.R;
import com.brinofen.app.widget.listview.NoScrollGridView;
import com.github.ornolfr.ratingview.RatingView;

public class PublishEvaluateActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private PublishEvaluateActivity target;

  /**
   * Kept only so unbind can remove the click listeners it set.
   */
  private View publishClickable;
  private View avatarClickable;

  @UiThread
  public PublishEvaluateActivity_ViewBinding(PublishEvaluateActivity target) {
    // Uses the window's decor view as the root to search for the bound views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishEvaluateActivity_ViewBinding(final PublishEvaluateActivity target, View source) {
    this.target = target;

    View view;
    // A missing required view raises an exception whose message names this field and method, so
    // layout and field mismatches show up when binding.
    view = Utils.findRequiredView(source, R.id.publish, "field 'publish' and method 'onViewClicked'");
    target.publish = Utils.castView(view, R.id.publish, "field 'publish'", TextView.class);
    publishClickable = view;
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onViewClicked'");
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", ImageView.class);
    avatarClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views have no click handlers and only need a typed lookup.
    target.goodsRating = Utils.findRequiredViewAsType(source, R.id.goods_rating, "field 'goodsRating'", RatingView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.noScrollgridview = Utils.findRequiredViewAsType(source, R.id.noScrollgridview, "field 'noScrollgridview'", NoScrollGridView.class);
    target.serviceRating = Utils.findRequiredViewAsType(source, R.id.service_rating, "field 'serviceRating'", RatingView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.sendShare = Utils.findRequiredViewAsType(source, R.id.send_share, "field 'sendShare'", LinearLayout.class);
    target.shippingRating = Utils.findRequiredViewAsType(source, R.id.shipping_rating, "field 'shippingRating'", RatingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishEvaluateActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from keeping references to its views after unbinding.
    target.publish = null;
    target.avatar = null;
    target.goodsRating = null;
    target.editText = null;
    target.noScrollgridview = null;
    target.serviceRating = null;
    target.checkbox = null;
    target.sendShare = null;
    target.shippingRating = null;

    publishClickable.setOnClickListener(null);
    publishClickable = null;
    avatarClickable.setOnClickListener(null);
    avatarClickable = null;
  }
}
