/*
 * Attaches the four view fields of the theme holder to its row and detaches them in unbind;
 * initThemeBean fills title, HTML content and image and puts the click listener on theme_layout.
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

public class HotSellNoHeaderRecycleAdapter$TypeThemeHolder_ViewBinding implements Unbinder {
  private HotSellNoHeaderRecycleAdapter.TypeThemeHolder target;

  @UiThread
  public HotSellNoHeaderRecycleAdapter$TypeThemeHolder_ViewBinding(HotSellNoHeaderRecycleAdapter.TypeThemeHolder target,
      View source) {
    this.target = target;

    // Field mThumbnail is filled from the id photo; lookups fail fast when an id or view class
    // does not match the layout.
    target.mThumbnail = Utils.findRequiredViewAsType(source, R.id.photo, "field 'mThumbnail'", ImageView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.theme_layout = Utils.findRequiredViewAsType(source, R.id.theme_layout, "field 'theme_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotSellNoHeaderRecycleAdapter.TypeThemeHolder target = this.target;
    // A cleared target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mThumbnail = null;
    target.title_tv = null;
    target.content = null;
    target.theme_layout = null;
  }
}
