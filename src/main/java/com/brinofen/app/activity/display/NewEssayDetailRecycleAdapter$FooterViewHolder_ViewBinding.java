/*
 * Fills the footer holder's loading-row, progress-bar and prompt-text fields by looking each one
 * up by id in the inflated footer view, and empties them again on unbind. The constructor must run
 * first. unbind may run only once, because it clears the stored target and a second call finds
 * null and throws.
 */
package com.brinofen.app.activity.display;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinofen.app.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class NewEssayDetailRecycleAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private NewEssayDetailRecycleAdapter.FooterViewHolder target;

  @UiThread
  public NewEssayDetailRecycleAdapter$FooterViewHolder_ViewBinding(NewEssayDetailRecycleAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception that names the field when the id is missing from the layout
    // or the view found has another type.
    target.rl_more = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'rl_more'", RelativeLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.materialprogressbar, "field 'progress'", MaterialProgressBar.class);
    target.tvLoadPrompt = Utils.findRequiredViewAsType(source, R.id.tv_load_prompt, "field 'tvLoadPrompt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewEssayDetailRecycleAdapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_more = null;
    target.progress = null;
    target.tvLoadPrompt = null;
  }
}
