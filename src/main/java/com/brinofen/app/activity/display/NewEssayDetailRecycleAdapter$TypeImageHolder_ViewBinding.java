/*
 * Assigns the image row holder's picture tag view from the inflated row by id and clears it on
 * unbind, which can run only once.
 */
package com.brinofen.app.activity.display;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinofen.app.R;
import com.brinofen.app.widget.logic.display.logic.PictureDetailTagView;

public class NewEssayDetailRecycleAdapter$TypeImageHolder_ViewBinding implements Unbinder {
  private NewEssayDetailRecycleAdapter.TypeImageHolder target;

  @UiThread
  public NewEssayDetailRecycleAdapter$TypeImageHolder_ViewBinding(NewEssayDetailRecycleAdapter.TypeImageHolder target,
      View source) {
    this.target = target;

    // The tag view is found by id and cast to its class; a missing or wrongly typed view makes the
    // lookup throw, with this field's name in the message.
    target.mPictureTagView = Utils.findRequiredViewAsType(source, R.id.display_share_detail_group_image_tag_view, "field 'mPictureTagView'", PictureDetailTagView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewEssayDetailRecycleAdapter.TypeImageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPictureTagView = null;
  }
}
