/*
 * Supplies two tab texts, read from string resources, to its parent class BaseBrandSwitchView
 * through getSwitchTips.
 */
package com.brinofen.app.widget.logic.help;

import android.content.Context;
import android.util.AttributeSet;

import com.brinofen.app.R;

public class BrandStrikeSwitchView extends BaseBrandSwitchView {

    /**
     * Stays null until initStrings runs, right after the parent constructor returns, so a
     * getSwitchTips call made during that constructor returns null.
     */
    private String[] switchTips = null;

    /**
     *
     * BrandStrikeSwitchView
     *
     */
    public BrandStrikeSwitchView(Context context) {
        super(context);
        initStrings(context);
    }

    /**
     *
     * BrandStrikeSwitchView
     *
     */
    public BrandStrikeSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStrings(context);
    }

    /**
     *
     * BrandStrikeSwitchView
     *
     */
    public BrandStrikeSwitchView(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
        initStrings(context);
    }

    /**
     *
     * 初始化两条文字
     *
     * @param context    context
     *
     */
    private void initStrings(Context context) {
        switchTips = new String[]{context.getString(R.string.profile_index_random_write_tip),
            context.getString(R.string.sale_good)};
    }

    @Override
    public String[] getSwitchTips() {
        // Returns the same array on every call, not a copy.
        return switchTips;
    }

}
