/*
 * Assigns the goods row holder's single tag view from the inflated row by id and clears it on
 * unbind. Binding happens once per holder, and unbind can run only once because it nulls the
 * stored target first.
 */
package com.brinofen.app.activity.display;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinofen.app.R;
import com.brinofen.app.widget.logic.display.logic.GoodsTagView;

public class NewEssayDetailRecycleAdapter$TypeGoodHolder_ViewBinding implements Unbinder {
  private NewEssayDetailRecycleAdapter.TypeGoodHolder target;

  @UiThread
  public NewEssayDetailRecycleAdapter$TypeGoodHolder_ViewBinding(NewEssayDetailRecycleAdapter.TypeGoodHolder target,
      View source) {
    this.target = target;

    target.goodsTagView = Utils.findRequiredViewAsType(source, R.id.display_share_detail_goods_view, "field 'goodsTagView'", GoodsTagView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewEssayDetailRecycleAdapter.TypeGoodHolder target = this.target;
    // A second unbind finds the target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsTagView = null;
  }
}
