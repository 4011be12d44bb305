/*
 * Connects the eight view fields of a coupon row's ViewHolder to the child views with matching ids
 * in an inflated row, and sets them back to null on unbind. The constructor fills every field
 * before the adapter reads any of them. unbind works once per binding. A second call throws
 * IllegalStateException, because the first call sets target to null.
 */
package com.brinofen.app.adapter.sale.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinofen.app.R;
import com.brinofen.app.widget.CircleImageView;

public class CouponAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder being filled. It is set to null by unbind, and that null is how a repeated
   * unbind is detected.
   */
  private CouponAdapter.ViewHolder target;

  @UiThread
  public CouponAdapter$ViewHolder_ViewBinding(CouponAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view is not of the given class.
    // The quoted text names the field in that error.
    target.storeAvatar = Utils.findRequiredViewAsType(source, R.id.store_avatar, "field 'storeAvatar'", CircleImageView.class);
    target.txCouponAccount = Utils.findRequiredViewAsType(source, R.id.price_num, "field 'txCouponAccount'", TextView.class);
    target.txCouponName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'txCouponName'", TextView.class);
    target.txCouponType = Utils.findRequiredViewAsType(source, R.id.coupon_type, "field 'txCouponType'", TextView.class);
    target.txUseCondition = Utils.findRequiredViewAsType(source, R.id.coupon_premise, "field 'txUseCondition'", TextView.class);
    target.llCouponTypeMessage = Utils.findRequiredViewAsType(source, R.id.coupon_top_layout, "field 'llCouponTypeMessage'", RelativeLayout.class);
    target.txUseTime = Utils.findRequiredViewAsType(source, R.id.date_time, "field 'txUseTime'", TextView.class);
    target.txCouponScope = Utils.findRequiredViewAsType(source, R.id.coupon_use_scope, "field 'txCouponScope'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CouponAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means that any later unbind fails fast.
    this.target = null;

    target.storeAvatar = null;
    target.txCouponAccount = null;
    target.txCouponName = null;
    target.txCouponType = null;
    target.txUseCondition = null;
    target.llCouponTypeMessage = null;
    target.txUseTime = null;
    target.txCouponScope = null;
  }
}
