/*
 * Keyword tag with a delete icon drawn at its right edge; lifting a finger inside the icon's area
 * asks the registered callback to remove this view.
 */
package com.brinofen.app.widget.logic.display.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.help.DensityUtils;

/**
 * 搜索界面的文本控件
 */
public class SearchKeyTextView extends TextView {

    private TextViewRemoveCallBack mTextViewRemoveCallBack;

    public void setTextViewRemoveCallBack(TextViewRemoveCallBack mTextViewRemoveCallBack) {
        this.mTextViewRemoveCallBack = mTextViewRemoveCallBack;
    }

    public SearchKeyTextView(Context context) {
        this(context,null);
    }

    public SearchKeyTextView(Context context, AttributeSet attrs) {
        this(context, attrs,-1);
    }

    public SearchKeyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        setCompoundDrawablesWithIntrinsicBounds(null , null , getResources().getDrawable(R.mipmap.search_keyword_delete_icon), null);
        this.setBackground(getResources().getDrawable(R.drawable.shape_search_keyword_bg));
        this.setCompoundDrawablePadding(DensityUtils.dp2px(context , 2));
        this.setGravity(Gravity.CENTER);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_UP){
            // The hit area runs from where the right drawable and its padding begin to where the
            // right padding starts; e.g. width 200, paddingRight 10, a 30px icon and 6px drawable
            // padding give totalPaddingRight 46 and a hit range strictly between 154 and 190.
            if (event.getX() > getWidth() - getTotalPaddingRight() && event.getX() < getWidth() - getPaddingRight()) {
                mTextViewRemoveCallBack.textViewRemoveCallBack(SearchKeyTextView.this);
            }
        }
        // Returning true for every event keeps the gesture with this view so that it receives the
        // ACTION_UP; the callback must be set before then.
        return true;
    }

    public interface TextViewRemoveCallBack{
        public void textViewRemoveCallBack(View childView);
    }

}
