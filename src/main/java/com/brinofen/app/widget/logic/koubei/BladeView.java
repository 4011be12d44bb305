/*
 * Vertical index bar that draws 27 labels, "#" then A to Z, in equal slots down its height. It
 * highlights the slot under the finger and reports each newly entered label to a listener. Touch
 * position maps to a slot index in mChoose, which onDraw reads to pick the highlight colour.
 */
package com.brinofen.app.widget.logic.koubei;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 竖排的字母索引条(#、A~Z),按下或滑过某个字母时回调该字母
 */
public class BladeView extends View {

    public interface OnItemClickListener {
        void onItemClick(String letter);
    }

    /**
     * Array order is the top-to-bottom order on screen, and the number of slots is this array's
     * length.
     */
    private static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnItemClickListener mListener;
    /**
     * Index of the highlighted label, or −1 when none; touches set it and release clears it.
     */
    private int mChoose = -1;

    public BladeView(Context context) {
        this(context, null);
    }

    public BladeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The slots are equal, and each baseline sits three quarters of the way down its slot. For
        // example, a height of 540 gives 20 px slots, and "A" (i = 1) is drawn at y = 35.
        float itemHeight = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? 0xffff4a6e : 0xff666666);
            canvas.drawText(LETTERS[i], getWidth() / 2f, itemHeight * i + itemHeight * 0.75f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mChoose = -1;
            invalidate();
            return true;
        }
        // For example, y = 100 on a 540 px bar gives 4.99, truncated to 4, which is "D". The cast
        // truncates toward zero, so a y up to one slot above the top still gives 0 and "#". Values
        // past the bottom give 27 or more and are ignored.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // The listener fires only when the slot changes, not on every move within the same letter,
        // and never on release.
        if (index >= 0 && index < LETTERS.length && index != mChoose) {
            mChoose = index;
            invalidate();
            if (mListener != null) {
                mListener.onItemClick(LETTERS[index]);
            }
        }
        // Consuming every event, ACTION_DOWN included, keeps the later move events coming to this
        // view.
        return true;
    }
}
