/*
 * Wires the seven view fields of the chop-hand holder to views in its row and releases them in
 * unbind. The adapter's initChopHand later writes text, images, visibility and click listeners
 * into these fields, so each must be set before the first bind.
 */
package com.brinofen.app.activity.hot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinofen.app.R;

public class HotSellNoHeaderRecycleAdapter$TypeChopHandHolder_ViewBinding implements Unbinder {
  private HotSellNoHeaderRecycleAdapter.TypeChopHandHolder target;

  @UiThread
  public HotSellNoHeaderRecycleAdapter$TypeChopHandHolder_ViewBinding(HotSellNoHeaderRecycleAdapter.TypeChopHandHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: a row layout without one of these ids, or with a view of another
    // class, fails here while the holder is built rather than at bind time.
    target.surface_image = Utils.findRequiredViewAsType(source, R.id.surface_image, "field 'surface_image'", ImageView.class);
    target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", TextView.class);
    target.sale_price = Utils.findRequiredViewAsType(source, R.id.sale_price, "field 'sale_price'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.chop_layout = Utils.findRequiredViewAsType(source, R.id.chop_layout, "field 'chop_layout'", LinearLayout.class);
    target.now_buy = Utils.findRequiredViewAsType(source, R.id.now_buy, "field 'now_buy'", TextView.class);
    target.promotion_flag = Utils.findRequiredViewAsType(source, R.id.promotion_flag, "field 'promotion_flag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotSellNoHeaderRecycleAdapter.TypeChopHandHolder target = this.target;
    // Clearing target first makes any repeat call hit the check above and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surface_image = null;
    target.des = null;
    target.sale_price = null;
    target.price = null;
    target.chop_layout = null;
    target.now_buy = null;
    target.promotion_flag = null;
  }
}
