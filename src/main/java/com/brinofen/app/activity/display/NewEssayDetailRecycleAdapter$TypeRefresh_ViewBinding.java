/*
 * Binds the linked-essay row holder's card and item view from the inflated row by id, and nulls
 * both on unbind, which can run only once per binding.
 */
package com.brinofen.app.activity.display;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinofen.app.R;
import com.brinofen.app.widget.logic.display.ComunityItemView;

public class NewEssayDetailRecycleAdapter$TypeRefresh_ViewBinding implements Unbinder {
  private NewEssayDetailRecycleAdapter.TypeRefresh target;

  @UiThread
  public NewEssayDetailRecycleAdapter$TypeRefresh_ViewBinding(NewEssayDetailRecycleAdapter.TypeRefresh target,
      View source) {
    this.target = target;

    // The card is the tap target the adapter sets a listener on, while the item view receives the
    // essay data; both must exist in the layout or the lookup throws.
    target.mCardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'mCardview'", CardView.class);
    target.mLinkEssayItem = Utils.findRequiredViewAsType(source, R.id.community_itemt_layout, "field 'mLinkEssayItem'", ComunityItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewEssayDetailRecycleAdapter.TypeRefresh target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardview = null;
    target.mLinkEssayItem = null;
  }
}
