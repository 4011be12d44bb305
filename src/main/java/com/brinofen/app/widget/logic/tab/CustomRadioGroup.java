/*
 * Radio group that finds RadioButtons at any depth when views are added under it and gives each
 * one a shared checked listener. Whenever one button becomes checked, the listener unchecks all
 * the others. The group-level listener hears only the id of the newly checked button.
 */
package com.brinofen.app.widget.logic.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 与RadioGroup相同的单选组,但RadioButton可以嵌在其它布局里(可夹杂其它View).
 * 选中一个时取消其它的选中,并回调OnCheckedChangeListener
 */
public class CustomRadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(CustomRadioGroup group, int checkedId);
    }

    private final List<RadioButton> mButtons = new ArrayList<RadioButton>();
    private OnCheckedChangeListener mListener;
    private boolean mUpdating;

    /**
     * Reacts only to a button turning on. Unchecking the others fires this listener again with
     * isChecked false, which returns at once; mUpdating also blocks re-entry while the loop runs.
     */
    private final CompoundButton.OnCheckedChangeListener mChildListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (!isChecked || mUpdating) return;
            mUpdating = true;
            for (RadioButton button : mButtons) {
                if (button != buttonView) button.setChecked(false);
            }
            mUpdating = false;
            if (mListener != null) {
                // Reported after the others are cleared, so the listener sees the group in its
                // final state.
                mListener.onCheckedChanged(CustomRadioGroup.this, buttonView.getId());
            }
        }
    };

    public CustomRadioGroup(Context context) {
        super(context);
    }

    public CustomRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // All the ViewGroup addView overloads, including the one used when inflating XML, funnel
        // into this three-argument form, so overriding it catches every direct child.
        super.addView(child, index, params);
        collectButtons(child);
    }

    /**
     * Buttons are collected at the moment their subtree is added, so buttons added to a nested
     * layout later are not found, and the list is only ever appended to. Each button's own
     * OnCheckedChangeListener is replaced by mChildListener.
     */
    private void collectButtons(View view) {
        if (view instanceof RadioButton) {
            mButtons.add((RadioButton) view);
            ((RadioButton) view).setOnCheckedChangeListener(mChildListener);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectButtons(group.getChildAt(i));
            }
        }
    }
}
