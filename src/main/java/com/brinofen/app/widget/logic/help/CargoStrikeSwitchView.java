package com.brinofen.app.widget.logic.help;

import android.content.Context;
import android.util.AttributeSet;

import com.brinofen.app.R;

/**
 * 货单：在售 , 预售
 */
public class CargoStrikeSwitchView extends BaseStrikeSwitchView {

    /**Tab的提示*/
    private String [] switchTips = null;

    /**
     *
     * CargoStrikeSwitchView
     *
     * @param context    context
     *
     */
    public CargoStrikeSwitchView(Context context) {
        super(context);
        // Tips are built only after super() returns. During base construction getSwitchTips still
        // returns null, so setUp belongs after construction.
        setUpStrings(context);
    }

    /**
     *
     * CargoStrikeSwitchView
     *
     * @param context    context
     * @param attrs      attrs
     *
     */
    public CargoStrikeSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpStrings(context);
    }

    /**
     *
     * CargoStrikeSwitchView
     *
     * @param context     context
     * @param attrs       attrs
     * @param defStyle    defStyle
     *
     */
    public CargoStrikeSwitchView(Context context, AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);
        setUpStrings(context);
    }

    @Override
    public String[] getSwitchTips() {
        // Same array on every call, so a caller's changes show up in later reads.
        return switchTips;
    }

    /**
     *
     * 初始化两条Tab的提示
     *
     * @param context    context
     *
     */
    private void setUpStrings(Context context){
        // Order sets the tab text: the going-on tip goes to tab one and the will-start tip to tab
        // two.
        switchTips = new String[]{context.getString(R.string.cargo_sale_going_on_tip),
                context.getString(R.string.cargo_sale_will_start_tip)};
    }

}
