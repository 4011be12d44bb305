/*
 * Grid cell for a shop's goods that builds on the parent image item and can turn itself into a
 * "view all" tile.
 */
package com.brinofen.app.widget.logic.cargo;

import android.content.Context;
import android.util.AttributeSet;

import com.brinofen.app.R;

/**
 * 店铺首页商品格子,最后一格可显示为"查看全部".点击由使用者设置
 */
public class CargoGoodsShopItem extends CargoGoodsImageItem {

    public CargoGoodsShopItem(Context context) {
        super(context);
    }

    public CargoGoodsShopItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 显示为"查看全部" */
    public void setViewAll() {
        // Hides the inherited flag, name and price views and swaps in a fixed image. Nothing in
        // this class shows those views again, so a cell reused for a normal good has to restore
        // them itself.
        mFlag.setVisibility(GONE);
        mName.setVisibility(GONE);
        mPrice.setVisibility(GONE);
        mImage.setImageResource(R.mipmap.view_all_goods_cargo);
    }
}
