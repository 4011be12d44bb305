/*
 * ImageView that clips its drawing to the largest circle fitting inside its padding; every
 * constructor sets centre-crop scaling.
 */
package com.brinofen.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像:图片居中裁剪后只画出内切圆部分
 */
public class CircleImageView extends ImageView {

    private final Path mClipPath = new Path();

    public CircleImageView(Context context) {
        super(context);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Radius is half the shorter inner side; e.g. an inner area of 100 by 80 gives radius 40
        // centred at (50, 40) past the padding.
        float radius = Math.min(width, height) / 2f;
        // The shared path is rebuilt on every draw, so it follows the current size and padding.
        mClipPath.reset();
        mClipPath.addCircle(getPaddingLeft() + width / 2f, getPaddingTop() + height / 2f, radius, Path.Direction.CW);
        // save and restoreToCount limit the clip to the image drawing, so drawing done after
        // super.onDraw, such as HeadPhotoView's ring, is not clipped.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
