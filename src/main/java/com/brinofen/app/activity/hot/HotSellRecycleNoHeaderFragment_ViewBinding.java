package com.brinofen.app.activity.hot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinofen.app.R;

/**
 * Binds the HotSellRecycleNoHeaderFragment fields to views in fragment_home_hot_noheader by id.
 */
public class HotSellRecycleNoHeaderFragment_ViewBinding implements Unbinder {
  private HotSellRecycleNoHeaderFragment target;

  @UiThread
  public HotSellRecycleNoHeaderFragment_ViewBinding(HotSellRecycleNoHeaderFragment target, View source) {
    this.target = target;

    target.rvMainactivity = Utils.findRequiredViewAsType(source, R.id.rv_mainactivity, "field 'rvMainactivity'", RecyclerView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotSellRecycleNoHeaderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMainactivity = null;
    target.swiperefreshlayout = null;
    target.activityMain = null;
  }
}
