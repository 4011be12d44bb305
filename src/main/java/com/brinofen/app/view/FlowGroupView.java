/*
 * Shows a list of image URLs as wrapping 30dp avatar views placed by FlowLayout's measure and
 * layout. setFlag must be called before setUrls, because setUrls reads the round flag only while
 * it creates the views; a later setFlag leaves the avatars already shown unchanged.
 */
package com.brinofen.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.widget.CircleImageView;

import java.util.List;

/**
 * 团成员头像:按顺序流式排列
 */
public class FlowGroupView extends FlowLayout {

    /** 头像显示为圆形 */
    private boolean mRoundAvatar;

    public FlowGroupView(Context context) {
        super(context);
    }

    public FlowGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** true时头像显示为圆形,否则为方形 */
    public void setFlag(boolean roundAvatar) {
        mRoundAvatar = roundAvatar;
    }

    /** 显示这些头像地址,替换原来的头像 */
    public void setUrls(List<String> urls, Context context) {
        // Each call first discards all old avatars, so a null list leaves the view empty.
        removeAllViews();
        if (urls == null) return;
        int size = dp(30);
        int margin = dp(4);
        for (String url : urls) {
            ImageView avatar = mRoundAvatar ? new CircleImageView(context) : new ImageView(context);
            avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // MarginLayoutParams is what FlowLayout.checkLayoutParams accepts, and the 4dp margin
            // on every side leaves 8dp between neighbouring avatars.
            MarginLayoutParams lp = new MarginLayoutParams(size, size);
            lp.setMargins(margin, margin, margin, margin);
            addView(avatar, lp);
            GlideImageLoader.loadAvatarImageWithString(context, url, avatar);
        }
    }

    /**
     * Converts dp to pixels with the screen density and truncates; e.g. 30dp at density 3 gives
     * 90px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
