/*
 * Attaches the two toggle views of NewMessageSettingActivity to its fields and later releases
 * them. The constructor looks up each id under the given root and fails if a view is missing or
 * has the wrong type. unbind clears the fields once.
 */
package com.brinofen.app.activity.profile.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinofen.app.R;

public class NewMessageSettingActivity_ViewBinding implements Unbinder {
  private NewMessageSettingActivity target;

  @UiThread
  public NewMessageSettingActivity_ViewBinding(NewMessageSettingActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMessageSettingActivity_ViewBinding(NewMessageSettingActivity target, View source) {
    this.target = target;

    target.voiceToggle = Utils.findRequiredViewAsType(source, R.id.voice_toggle, "field 'voiceToggle'", ToggleButton.class);
    target.shakeToggle = Utils.findRequiredViewAsType(source, R.id.shake_toggle, "field 'shakeToggle'", ToggleButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMessageSettingActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.voiceToggle = null;
    target.shakeToggle = null;
  }
}
