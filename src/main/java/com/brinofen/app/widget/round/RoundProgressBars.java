/*
 * Ring progress view that draws a full background circle, an arc proportional to progress starting
 * at the top, and the percentage text centred inside. setProgress and getProgress share the
 * object's lock, and postInvalidate schedules the redraw. Updates may therefore come from
 * background threads while onDraw reads the value through getProgress.
 */
package com.brinofen.app.widget.round;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 圆环进度条(0~100),中间显示百分比.setProgress可在任意线程调用
 */
public class RoundProgressBars extends View {

    private static final int MAX = 100;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private final float mRingWidth;
    private int mProgress;

    public RoundProgressBars(Context context) {
        this(context, null);
    }

    public RoundProgressBars(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBars(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRingWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
    }

    public synchronized int getProgress() {
        return mProgress;
    }

    /** 设置进度,超出0~100时取边界值 */
    public synchronized void setProgress(int progress) {
        // e.g. 150 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(MAX, progress));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Inset by the ring width so the stroke fits within the smaller side.
        float radius = size / 2f - mRingWidth;

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mRingWidth);
        mPaint.setColor(0xffe5e5e5);
        canvas.drawCircle(cx, cy, radius, mPaint);

        mPaint.setColor(0xffff4a6e);
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // Starts at -90 degrees, the top, and sweeps clockwise; e.g. progress 25 sweeps 90
        // degrees.
        canvas.drawArc(mOval, -90, 360f * getProgress() / MAX, false, mPaint);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(0);
        // Text size is a quarter of the smaller side.
        mPaint.setTextSize(size / 4f);
        String text = getProgress() + "%";
        float textWidth = mPaint.measureText(text);
        // The measured width centres the text horizontally, and moving the baseline down a third
        // of the text size brings it near the vertical centre.
        canvas.drawText(text, cx - textWidth / 2f, cy + mPaint.getTextSize() / 3f, mPaint);
    }
}
