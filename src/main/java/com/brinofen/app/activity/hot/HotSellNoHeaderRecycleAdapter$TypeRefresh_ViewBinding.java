/*
 * Binds the eight view fields of the goods-cell holder and clears them on unbind. This is the one
 * row type the adapter leaves to a single grid column. Its thumbnail, sold-out flag, name, both
 * prices, promotion tag and sign image are filled by initrefreshdata and bindGoodsData on each
 * bind.
 */
package com.brinofen.app.activity.hot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinofen.app.R;

public class HotSellNoHeaderRecycleAdapter$TypeRefresh_ViewBinding implements Unbinder {
  private HotSellNoHeaderRecycleAdapter.TypeRefresh target;

  @UiThread
  public HotSellNoHeaderRecycleAdapter$TypeRefresh_ViewBinding(HotSellNoHeaderRecycleAdapter.TypeRefresh target,
      View source) {
    this.target = target;

    // Each id must exist, with the stated class, in the layout the adapter inflates for this
    // holder, or building the holder throws; the ids carry a longer widget prefix than the field
    // names.
    target.mGoodsThumbnail = Utils.findRequiredViewAsType(source, R.id.widget_cargo_special_col_goods_thumbnail, "field 'mGoodsThumbnail'", ImageView.class);
    target.mBondedFlag = Utils.findRequiredViewAsType(source, R.id.widget_cargo_special_col_bonded_flag, "field 'mBondedFlag'", ImageView.class);
    target.mSaleOutFlag = Utils.findRequiredViewAsType(source, R.id.widget_cargo_special_col_sale_out_flag, "field 'mSaleOutFlag'", ImageView.class);
    target.mGoodsShortName = Utils.findRequiredViewAsType(source, R.id.widget_cargo_special_col_goods_short_name, "field 'mGoodsShortName'", TextView.class);
    target.mGoodsSalePrice = Utils.findRequiredViewAsType(source, R.id.widget_cargo_special_col_goods_sale_price, "field 'mGoodsSalePrice'", TextView.class);
    target.mGoodsOrginPrice = Utils.findRequiredViewAsType(source, R.id.widget_cargo_special_col_goods_orgin_price, "field 'mGoodsOrginPrice'", TextView.class);
    target.mGoods_flag_one = Utils.findRequiredViewAsType(source, R.id.goods_flag_one, "field 'mGoods_flag_one'", TextView.class);
    target.mGoodsSign = Utils.findRequiredViewAsType(source, R.id.cargo_sign_image, "field 'mGoodsSign'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotSellNoHeaderRecycleAdapter.TypeRefresh target = this.target;
    // Throws on a second call because target was already cleared; each field is then nulled so the
    // holder stops referencing the row's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsThumbnail = null;
    target.mBondedFlag = null;
    target.mSaleOutFlag = null;
    target.mGoodsShortName = null;
    target.mGoodsSalePrice = null;
    target.mGoodsOrginPrice = null;
    target.mGoods_flag_one = null;
    target.mGoodsSign = null;
  }
}
