/*
 * Finds the text row holder's content TextView by id in the inflated row and clears it on unbind.
 * The stored target is nulled first, so a second unbind throws.
 */
package com.brinofen.app.activity.display;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinofen.app.R;

public class NewEssayDetailRecycleAdapter$TypeTextHolder_ViewBinding implements Unbinder {
  private NewEssayDetailRecycleAdapter.TypeTextHolder target;

  @UiThread
  public NewEssayDetailRecycleAdapter$TypeTextHolder_ViewBinding(NewEssayDetailRecycleAdapter.TypeTextHolder target,
      View source) {
    this.target = target;

    // If the id is missing or its view is not a TextView, the lookup throws with the field name in
    // the message.
    target.mContentText = Utils.findRequiredViewAsType(source, R.id.display_share_detail_group_text_view, "field 'mContentText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewEssayDetailRecycleAdapter.TypeTextHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentText = null;
  }
}
