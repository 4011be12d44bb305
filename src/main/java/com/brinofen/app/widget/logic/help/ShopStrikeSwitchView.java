/*
 * Gives BaseStrikeSwitchView its four tab texts, read from string resources once per instance
 * right after the base constructor.
 */
package com.brinofen.app.widget.logic.help;

import android.content.Context;
import android.util.AttributeSet;

import com.brinofen.app.R;

/**
 *
 * 店铺的四个Tab切换View
 *
 */
public class ShopStrikeSwitchView extends BaseStrikeSwitchView {

    /**Tab的提示*/
    private String[] switchTips = null;

    /**
     *
     * ShopStrikeSwitchView
     *
     */
    public ShopStrikeSwitchView(Context context) {
        super(context);
        initStrings(context);
    }

    /**
     *
     * ShopStrikeSwitchView
     *
     */
    public ShopStrikeSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStrings(context);
    }

    /**
     *
     * ShopStrikeSwitchView
     *
     */
    public ShopStrikeSwitchView(Context context, AttributeSet attrs,
                           int defStyle) {
        super(context, attrs, defStyle);
        initStrings(context);
    }

    /**
     *
     * 初始化四条文字
     *
     * @param context    context
     *
     */
    private void initStrings(Context context) {
        // Exactly four entries, one per tab: index i labels tab i + 1 once setUp runs.
        switchTips = new String[]{context.getString(R.string.sale_all),
                context.getString(R.string.sale_sale),
                context.getString(R.string.sale_arrial)
                , context.getString(R.string.sale_display)};
    }

    /**
     * Returns null until initStrings has run, which setUp treats as leaving the texts unchanged.
     */
    @Override
    public String[] getSwitchTips() {
        return switchTips;
    }
}
