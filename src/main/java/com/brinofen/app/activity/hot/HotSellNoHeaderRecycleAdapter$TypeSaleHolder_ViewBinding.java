/*
 * Resolves the six view fields of the sale-group holder, including the custom timer text and
 * goods-strip container, and clears them on unbind. The holder's own constructor reads mThumbnail
 * and mSignImage right after binding, so these assignments must finish before it resizes the
 * thumbnail.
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
import com.brinofen.app.widget.TimerTextView;
import com.brinofen.app.widget.logic.cargo.CargoGoodsImageContainerLayout;

public class HotSellNoHeaderRecycleAdapter$TypeSaleHolder_ViewBinding implements Unbinder {
  private HotSellNoHeaderRecycleAdapter.TypeSaleHolder target;

  @UiThread
  public HotSellNoHeaderRecycleAdapter$TypeSaleHolder_ViewBinding(HotSellNoHeaderRecycleAdapter.TypeSaleHolder target,
      View source) {
    this.target = target;

    target.mThumbnail = Utils.findRequiredViewAsType(source, R.id.activity_cargo_tab_going_item_thumbnail, "field 'mThumbnail'", ImageView.class);
    target.mSignImage = Utils.findRequiredViewAsType(source, R.id.cargo_tab_going_sign, "field 'mSignImage'", ImageView.class);
    // The timer and container lookups check against the app's own widget classes, so the row
    // layout must declare those exact types at these ids.
    target.mTimer_text = Utils.findRequiredViewAsType(source, R.id.timer_text, "field 'mTimer_text'", TimerTextView.class);
    target.mContainerLayout = Utils.findRequiredViewAsType(source, R.id.activity_cargo_tab_going_item_container, "field 'mContainerLayout'", CargoGoodsImageContainerLayout.class);
    target.title_layout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'title_layout'", LinearLayout.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotSellNoHeaderRecycleAdapter.TypeSaleHolder target = this.target;
    // Repeat calls fail here; afterwards the holder's fields are null, and any later bind of that
    // holder would dereference null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mThumbnail = null;
    target.mSignImage = null;
    target.mTimer_text = null;
    target.mContainerLayout = null;
    target.title_layout = null;
    target.title_tv = null;
  }
}
