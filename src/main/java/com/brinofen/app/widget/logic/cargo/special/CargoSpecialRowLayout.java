/*
 * Holds a row of two CargoSpecialColLayout tiles and spreads a list of goods across them by
 * position. Each bind first hides both tiles, which clears their images, then shows and fills the
 * tile at each list index that holds a non-null item.
 */
package com.brinofen.app.widget.logic.cargo.special;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.brinofen.app.R;
import com.brinofen.app.bean.cargo.goods.GoodsInfo;

import java.util.List;

/**
 * 一行，两列特价货品布局
 */

public class CargoSpecialRowLayout extends LinearLayout {

    /**
     * Always two slots; list index i maps to slot i.
     */
    private CargoSpecialColLayout[] cargoSpecialColLayouts;

    public CargoSpecialRowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    public CargoSpecialRowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
    }

    public CargoSpecialRowLayout(Context context) {
        super(context);

        initViews(context);
    }

    /**
     * 初始化视图
     *
     * @param context 启动上下文
     */
    private void initViews(Context context) {
        cargoSpecialColLayouts = new CargoSpecialColLayout[2];
        // The ids looked up below must exist in this layout, and the casts require those views to
        // be CargoSpecialColLayout.
        LayoutInflater.from(context).inflate(R.layout.widget_cargo_special_row_layout, this, true);

        cargoSpecialColLayouts[0] = (CargoSpecialColLayout) findViewById(R.id.widget_cargo_special_row_layout_one);
        cargoSpecialColLayouts[1] = (CargoSpecialColLayout) findViewById(R.id.widget_cargo_special_row_layout_two);
    }

    /**
     * 绑定界面数据
     *
     * @param goodsInfoList 货品信息
     */
    public void setGoodsRelativeDatas(final Activity context, final boolean isEnterFromShop, String attachment, List<GoodsInfo> goodsInfoList, boolean isBonded) {
        //先清空历史残存图片
        for (CargoSpecialColLayout cargoSpecialColLayout : cargoSpecialColLayouts) {
            // Slots that receive no item, or a null item, stay INVISIBLE but keep their space in
            // the row.
            cargoSpecialColLayout.setVisibility(INVISIBLE);
        }

        // A null list leaves both tiles hidden.
        if (null == goodsInfoList) {
            return;
        }

        final int size = goodsInfoList.size();
        // The list may hold at most two entries, one per slot. For [item] only slot 0 is shown;
        // for [null, item] only slot 1 is shown.
        for (int i = 0; i < size; i++) {
            setSignalGoodsDatas(context, isEnterFromShop, attachment, goodsInfoList, i, isBonded);
        }
    }

    /**
     * 给视图单个视图填入数据
     *
     * @param goodsInfoList 商品信息
     * @param index         第几个视图
     */
    private void setSignalGoodsDatas(final Activity context, final boolean isEnterFromShop, String attachment, List<GoodsInfo> goodsInfoList, int index, boolean isBonded) {
        GoodsInfo goodsInfo = goodsInfoList.get(index);
        if (null != goodsInfo) {
            cargoSpecialColLayouts[index].setVisibility(VISIBLE);
            cargoSpecialColLayouts[index].setGoodsRelativeData(context, isEnterFromShop, attachment, goodsInfo, isBonded);
        }
    }
}
