/*
 * Stores the top row holder's header view, found by id in the inflated row, and clears it on
 * unbind. A second unbind throws because the target is already null.
 */
package com.brinofen.app.activity.display;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinofen.app.R;
import com.brinofen.app.widget.logic.display.logic.ShareDetailHeaderView;

public class NewEssayDetailRecycleAdapter$TypeTopHolder_ViewBinding implements Unbinder {
  private NewEssayDetailRecycleAdapter.TypeTopHolder target;

  @UiThread
  public NewEssayDetailRecycleAdapter$TypeTopHolder_ViewBinding(NewEssayDetailRecycleAdapter.TypeTopHolder target,
      View source) {
    this.target = target;

    // The lookup throws, naming this field, when the layout lacks the id or the view there is not
    // a ShareDetailHeaderView.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", ShareDetailHeaderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewEssayDetailRecycleAdapter.TypeTopHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
  }
}
