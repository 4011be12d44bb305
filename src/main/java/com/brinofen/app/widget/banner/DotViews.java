package com.brinofen.app.widget.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 轮播图下方的圆点指示器
 */
public class DotViews extends LinearLayout {

    private int mNormalRes;
    private int mSelectedRes;
    private int mSelected = -1;

    public DotViews(Context context) {
        super(context);
        init();
    }

    public DotViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /** 圆点的背景,未设置时使用灰色/白色圆点 */
    public void setViewerBG(int normalRes, int selectedRes) {
        mNormalRes = normalRes;
        mSelectedRes = selectedRes;
        for (int i = 0; i < getChildCount(); i++) {
            applyBackground((ImageView) getChildAt(i), i == mSelected);
        }
    }

    /** 设置圆点个数 */
    public void setSize(int size) {
        removeAllViews();
        mSelected = -1;
        int dot = dp(6);
        for (int i = 0; i < size; i++) {
            ImageView view = new ImageView(getContext());
            LayoutParams lp = new LayoutParams(dot, dot);
            lp.leftMargin = lp.rightMargin = dp(3);
            addView(view, lp);
            applyBackground(view, false);
        }
        if (size > 0) select(0);
    }

    public int size() {
        return getChildCount();
    }

    /** 选中第position个圆点,position超出个数时按个数取余(轮播可报告大于个数的位置) */
    public void select(int position) {
        if (position < 0 || getChildCount() == 0) return;
        position = position % getChildCount();
        if (mSelected >= 0 && mSelected < getChildCount()) {
            applyBackground((ImageView) getChildAt(mSelected), false);
        }
        mSelected = position;
        applyBackground((ImageView) getChildAt(position), true);
    }

    private void applyBackground(ImageView view, boolean selected) {
        int res = selected ? mSelectedRes : mNormalRes;
        if (res != 0) {
            view.setBackgroundResource(res);
        } else {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(selected ? 0xffffffff : 0x88999999);
            view.setBackgroundDrawable(dot);
        }
        view.setSelected(selected);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
