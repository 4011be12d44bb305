/*
 * Binds the banner holder's one field and clears it on unbind. The field linearLayout holds a
 * CargoBannerLayout, and initslider passes the banner data to it on every bind.
 */
package com.brinofen.app.activity.hot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinofen.app.R;
import com.brinofen.app.widget.logic.cargo.CargoBannerLayout;

public class HotSellNoHeaderRecycleAdapter$TypeTopsliderHolder_ViewBinding implements Unbinder {
  private HotSellNoHeaderRecycleAdapter.TypeTopsliderHolder target;

  @UiThread
  public HotSellNoHeaderRecycleAdapter$TypeTopsliderHolder_ViewBinding(HotSellNoHeaderRecycleAdapter.TypeTopsliderHolder target,
      View source) {
    this.target = target;

    // The lookup fails while the holder is built if the banner id is absent or holds a view of
    // another class.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.widget_special_banner_banner_layout, "field 'linearLayout'", CargoBannerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotSellNoHeaderRecycleAdapter.TypeTopsliderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
  }
}
