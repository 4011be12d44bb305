/*
 * A TextView that swaps its text, text colour, background fill, corner radius and border between a
 * normal and a selected look. The constructor reads both looks from XML attributes into fields and
 * two reusable GradientDrawables, then shows the normal look. Every later call to setSelected
 * records the state in is_selected, and the private helpers read that flag to choose which set of
 * values to apply.
 */
package com.brinofen.app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.FloatRange;
import android.util.AttributeSet;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.utils.Utils;

/**
 * 根据选中状态切换文字、文字颜色、背景和边框的 TextView
 */
public class ConcernText extends TextView {

    private int mDuration = 0;


    /**
     * Captures the text colours inflated from XML or the theme, so their default colour can serve
     * as the fallback when the normal or selected text colour attribute is absent.
     */
    ColorStateList mTextColorStateList;
    private int mNormalTextColor = 0;
    private int mSelectTextColor = 0;
    /** 圆角半经， 单位像素。假定四个圆角的角的半径都是相同的 */
    private float mRadius = 0;

    /**
     * Every private helper branches on this flag, so it must be current before any of them runs.
     */
    private boolean is_selected = false;
    private boolean mRound;


    private float mStrokeDashWidth = 0;
    private float mStrokeDashGap = 0;


    //背景边框线
    private int mNormalStrokeWidth = 0;
    private int mSelectStrokeWidth = 0;
    private int mNormalStrokeColor = 0;
    private int mSelectStrokeColor = 0;


    //背景颜色
    private int mNormalBackgroundColor = 0;
    private int mSelectBackgroundColor = 0;
    private int mUnSelectBackgroundColor = 0;

    /**
     * These two drawables are created once and changed in place; switching state only recolours
     * one of them and sets it as the background.
     */
    private GradientDrawable mNormalBackground = new GradientDrawable();
    private GradientDrawable mSelectBackground = new GradientDrawable();



    private String mNormalText;
    private String mSelectText;

    public ConcernText(Context context) {
        this(context, null);
    }

    public ConcernText(Context context, AttributeSet attrs) {
        // Passing the button style attribute means the theme's button styling applies unless the
        // XML overrides it.
        this(context, attrs,android.R.attr.buttonStyle );
    }

    public ConcernText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mTextColorStateList = getTextColors();
        int infalteStateDefaultTextColor = mTextColorStateList.getDefaultColor();

        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ConcernText);
        mNormalTextColor = array.getColor(R.styleable.ConcernText_normalTextColor, infalteStateDefaultTextColor);
        mSelectTextColor = array.getColor(R.styleable.ConcernText_selectTextColor, infalteStateDefaultTextColor);

        setTextColor();


        mNormalBackgroundColor = array.getColor(R.styleable.ConcernText_normalBackgroundColor, 0x00000000);
        mSelectBackgroundColor = array.getColor(R.styleable.ConcernText_selectBackgroundColor, 0x00000000);
        mUnSelectBackgroundColor = array.getColor(R.styleable.ConcernText_unSelectBackgroundColor, 0x00000000);

        mNormalBackground.setColor(mNormalBackgroundColor);
        mSelectBackground.setColor(mSelectBackgroundColor);

        // getDimensionPixelSize returns whole pixels, so a 4.5px dimension becomes an integer
        // radius before it is stored as a float.
        mRadius = array.getDimensionPixelSize(R.styleable.ConcernText_roundRadius, 0);

        mNormalBackground.setCornerRadius(mRadius);
        mSelectBackground.setCornerRadius(mRadius);

        mNormalStrokeWidth = array.getDimensionPixelSize(R.styleable.ConcernText_normalStrokeWidth,0);
        mSelectStrokeWidth = array.getDimensionPixelSize(R.styleable.ConcernText_selectStrokeWidth, 0);
        mNormalStrokeColor = array.getColor(R.styleable.ConcernText_normalStrokeColor, 0);
        mSelectStrokeColor = array.getColor(R.styleable.ConcernText_selectStrokeColor, 0);

        mNormalText = array.getString(R.styleable.ConcernText_normalText);
        mSelectText = array.getString(R.styleable.ConcernText_selectText);


        // is_selected is still false here, so only the normal drawable gets its border now; the
        // selected drawable gets its border on the first setSelected(true).
        setStroke();

        setBackgroundDrawable(mNormalBackground);


        array.recycle();

        setText(mNormalText);

        setMaxHeight(Utils.dip2px(context, 26));

        // The single-argument setTextSize takes scaled pixels, so this fixed size replaces any
        // textSize given in XML.
        setTextSize(12.5f);

    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // The flag is stored before the helper calls because each of them reads it to pick the
        // normal or selected values.
        is_selected = selected;
        setTextColor();
        setbackground();
        setStroke();

        if (is_selected){
            setText(mSelectText);
        }else{
            setText(mNormalText);
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setRound(boolean round) {
        mRound = round;
        // The measured height is 0 until the view has been measured, so calling this before layout
        // gives a radius of 0. After layout, a height of 52px gives a radius of 26px. Passing
        // false leaves the current radius unchanged.
        int measuredHeigh = getMeasuredHeight();
        if (mRound){
            setRadius(measuredHeigh / 2.0f);
        }
    }

    public void setRadius(@FloatRange(from = 0) float radius) {
        mRadius = radius;
        // Only the normal drawable changes at once. The selected drawable picks up mRadius the
        // next time setbackground runs with the view selected.
        mNormalBackground.setCornerRadius(this.mRadius);
    }

    private void setStroke(){
        if (is_selected){
            setStroke(mSelectBackground, mSelectStrokeColor, mSelectStrokeWidth);
        }else{
            setStroke(mNormalBackground , mNormalStrokeColor, mNormalStrokeWidth);
        }

    }

    private void setStroke(GradientDrawable drawable, int strokeColor, int strokeWidth){
        drawable.setStroke(strokeWidth , strokeColor);
    }

    private void setTextColor(){
        if (is_selected){
            setTextColor(mSelectTextColor);
        }else{
            setTextColor(mNormalTextColor);
        }

    }

    private void setbackground(){
        if (is_selected){
            mSelectBackground.setColor(mSelectBackgroundColor);
            // The colour and radius are set again on every switch, so a radius changed through
            // setRadius or setRound also reaches this drawable.
            mSelectBackground.setCornerRadius(mRadius);
            setBackgroundDrawable(mSelectBackground);
        }else{
            mNormalBackground.setColor(mNormalBackgroundColor);
            mNormalBackground.setCornerRadius(mRadius);
            setBackgroundDrawable(mNormalBackground);
        }
    }
}
