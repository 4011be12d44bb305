/*
 * Image view for cropping to a centred square whose side is the smaller of the view's width and
 * height. All placement lives in one Matrix. initMatrix sets the starting fit once per drawable,
 * pinch scaling and drags post changes onto it, and keepClipCovered pulls it back after each
 * change so no gap shows inside the square. clip renders the view and cuts that square out.
 */
package com.brinofen.app.widget.logic.plus.pictures;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 裁剪头像用的图片:可双指缩放、单指拖动,图片始终盖满裁剪框.
 * 裁剪框与CustomGridView一致:宽度等于控件宽度的正方形,上下居中.
 */
public class ClipZoomImageView extends ImageView {

    /**
     * Upper zoom limit, as a multiple of mMinScale.
     */
    private static final float MAX_SCALE_TIMES = 4f;

    private final Matrix mMatrix = new Matrix();
    /**
     * Scratch array for reading matrix values, reused for every scale event.
     */
    private final float[] mValues = new float[9];
    private final ScaleGestureDetector mScaleDetector;
    /**
     * Smallest scale at which the image still covers the clip square; zooming out stops here.
     */
    private float mMinScale;
    private float mLastX;
    private float mLastY;
    private int mLastPointerCount;
    private boolean mInitialized;

    public ClipZoomImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getCurrentScale();
                float factor = detector.getScaleFactor();
                // Clamps the resulting scale to [mMinScale, 4 × mMinScale] and recomputes the
                // factor to match. For example, with a minimum of 1.08, a current scale of 4.0 and
                // a pinch factor of 1.2, the target is 4.32 and the applied factor is 1.08.
                float target = Math.max(mMinScale, Math.min(mMinScale * MAX_SCALE_TIMES, scale * factor));
                factor = target / scale;
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepClipCovered();
                setImageMatrix(mMatrix);
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new drawable needs a fresh fit. If the view has no size yet, initMatrix returns early
        // and the call from onLayout does the fit later.
        mInitialized = false;
        requestLayout();
        initMatrix();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Called on every layout, but mInitialized keeps the user's zoom and drag from being reset
        // after the first fit.
        initMatrix();
    }

    /** 缩放到刚好盖满裁剪框并居中 */
    private void initMatrix() {
        Drawable d = getDrawable();
        if (mInitialized || d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        int dw = d.getIntrinsicWidth();
        int dh = d.getIntrinsicHeight();
        int side = getClipSide();
        // The larger ratio makes the shorter image edge match the square. For example, with a
        // 1080×1920 view and a 2000×1000 image: side 1080, scale max(0.54, 1.08) = 1.08, image
        // 2160×1080, translated by (−540, 420). That lines the image's top and bottom up with the
        // square at y 420 to 1500.
        mMinScale = Math.max(side / (float) dw, side / (float) dh);
        mMatrix.reset();
        mMatrix.postScale(mMinScale, mMinScale);
        mMatrix.postTranslate((getWidth() - dw * mMinScale) / 2f, (getHeight() - dh * mMinScale) / 2f);
        setImageMatrix(mMatrix);
        mInitialized = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        // Tracks the centroid of all pointers, so two-finger gestures drag as well as zoom.
        float x = 0;
        float y = 0;
        int count = event.getPointerCount();
        for (int i = 0; i < count; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= count;
        y /= count;
        // When a finger is added or lifted, the centroid jumps; re-anchoring here stops that jump
        // from moving the image.
        if (count != mLastPointerCount) {
            mLastX = x;
            mLastY = y;
            mLastPointerCount = count;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                mMatrix.postTranslate(x - mLastX, y - mLastY);
                keepClipCovered();
                setImageMatrix(mMatrix);
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Makes the first event of the next gesture re-anchor.
                mLastPointerCount = 0;
                break;
            default:
                break;
        }
        // Returns true so the view keeps receiving the whole gesture.
        return true;
    }

    /** 平移使图片不露出裁剪框 */
    private void keepClipCovered() {
        RectF rect = getImageRect();
        if (rect == null) return;
        int side = getClipSide();
        float clipLeft = (getWidth() - side) / 2f;
        float clipTop = (getHeight() - side) / 2f;
        float dx = 0;
        float dy = 0;
        // On each axis, an exposed edge is pushed back to the square's edge; for example, a left
        // edge at 100 with the clip's left at 0 gives dx = −100.
        if (rect.left > clipLeft) dx = clipLeft - rect.left;
        if (rect.right < clipLeft + side) dx = clipLeft + side - rect.right;
        if (rect.top > clipTop) dy = clipTop - rect.top;
        if (rect.bottom < clipTop + side) dy = clipTop + side - rect.bottom;
        mMatrix.postTranslate(dx, dy);
    }

    private RectF getImageRect() {
        Drawable d = getDrawable();
        if (d == null) return null;
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mMatrix.mapRect(rect);
        return rect;
    }

    private float getCurrentScale() {
        mMatrix.getValues(mValues);
        // Only scales and translations are posted, so the X scale equals the uniform scale.
        return mValues[Matrix.MSCALE_X];
    }

    private int getClipSide() {
        return Math.min(getWidth(), getHeight());
    }

    /** 裁剪出裁剪框内的图片 */
    public Bitmap clip() {
        // Renders the whole view, background included, into an ARGB_8888 bitmap the size of the
        // view, then cuts out the centred square.
        Bitmap whole = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(whole));
        int side = getClipSide();
        return Bitmap.createBitmap(whole, (getWidth() - side) / 2, (getHeight() - side) / 2, side, side);
    }
}
