/*
 * ImageView that measures with its width spec in both directions, so the height follows the width
 * rule.
 */
package com.brinofen.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 高度等于宽度的ImageView
 */
public class SquareImageView extends ImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec makes an exact width, e.g. 300px, give a 300
        // by 300 view.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
