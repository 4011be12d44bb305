package com.brinofen.app.widget.banner;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.brinofen.app.help.ScreenUtils;

/**
 * 标题栏.沉浸式状态栏下调用setImmersive(true),顶部留出状态栏的高度
 */
public class TitleBar extends LinearLayout {

    private boolean mImmersive;

    public TitleBar(Context context) {
        super(context);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImmersive(boolean immersive) {
        // 透明状态栏从4.4开始才有
        if (immersive == mImmersive || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return;
        mImmersive = immersive;
        int statusHeight = ScreenUtils.getStatusHeight(getContext());
        int top = getPaddingTop() + (immersive ? statusHeight : -statusHeight);
        setPadding(getPaddingLeft(), top, getPaddingRight(), getPaddingBottom());
        if (getLayoutParams() != null && getLayoutParams().height > 0) {
            getLayoutParams().height += immersive ? statusHeight : -statusHeight;
            setLayoutParams(getLayoutParams());
        }
    }
}
