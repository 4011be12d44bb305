/*
 * Binds the single AsImageTextView field of the section-title holder and clears it on unbind;
 * initTitledata sets its text and gray view through this field.
 */
package com.brinofen.app.activity.hot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinofen.app.R;

public class HotSellNoHeaderRecycleAdapter$TypeTitleHolder_ViewBinding implements Unbinder {
  private HotSellNoHeaderRecycleAdapter.TypeTitleHolder target;

  @UiThread
  public HotSellNoHeaderRecycleAdapter$TypeTitleHolder_ViewBinding(HotSellNoHeaderRecycleAdapter.TypeTitleHolder target,
      View source) {
    this.target = target;

    // Throws while the holder is built if ashv_homepager is missing or is not an AsImageTextView,
    // so a constructed holder starts with a non-null hview.
    target.hview = Utils.findRequiredViewAsType(source, R.id.ashv_homepager, "field 'hview'", AsImageTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotSellNoHeaderRecycleAdapter.TypeTitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hview = null;
  }
}
