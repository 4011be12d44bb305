/*
 * Fills the footer holder's three view fields from its inflated row and clears them again on
 * unbind. The constructor stores the holder and resolves each id once. Unbind may run only once
 * afterwards, since it empties target and then every field.
 */
package com.brinofen.app.activity.hot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinofen.app.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class HotSellNoHeaderRecycleAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private HotSellNoHeaderRecycleAdapter.FooterViewHolder target;

  @UiThread
  public HotSellNoHeaderRecycleAdapter$FooterViewHolder_ViewBinding(HotSellNoHeaderRecycleAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    // Throws when the id is missing from source or the found view is not the given class; the
    // quoted text names the field in that message.
    target.rl_more = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'rl_more'", RelativeLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.materialprogressbar, "field 'progress'", MaterialProgressBar.class);
    target.tvLoadPrompt = Utils.findRequiredViewAsType(source, R.id.tv_load_prompt, "field 'tvLoadPrompt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotSellNoHeaderRecycleAdapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_more = null;
    target.progress = null;
    target.tvLoadPrompt = null;
  }
}
