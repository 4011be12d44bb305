/*
 * An EditText that shows a clear button at its right end while it holds text and clears itself
 * when that button is tapped. It can also show a brand or goods icon on its left, chosen by an
 * event number. Text changes and focus changes both go through setClearDrawable, which rebuilds
 * both side drawables, so the left icon survives only while its flag is set. After each text
 * change the event number and new text go to the callback, unless the number is -1 or no callback
 * is set.
 */
package com.brinofen.app.widget.logic.plus.pictures;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.brinofen.app.R;
import com.brinofen.app.help.DensityUtils;

/**
 * 带有删除按键的EditText
 */
public class CleanableEditText extends EditText implements TextWatcher,
		View.OnFocusChangeListener {

	/**
	 * edittext右端定位button
	 */
	private Drawable mRightDrawable;

	private boolean isClearDrawableVisible;

	/**
	 * Set by setEditTextLeftIcon and cleared by any text change, so the left icon goes away at the
	 * next edit.
	 */
	private boolean isLeftIconDrawableVisible;

	/**
	 * 事件编号
	 */
	private int event;

	public void setCallBackTagTextChangeEvent(
			CallBackTagTextChangeEvent callBackTagTextChangeEvent) {
		this.callBackTagTextChangeEvent = callBackTagTextChangeEvent;
	}

	/**
	 * 0 selects the brand icon and 1 the goods icon; any other value shows no left icon. -1 also
	 * stops the text callback. The field starts at 0.
	 */
	public void setTagTextChangeEvent(int event) {
		this.event = event;
	}

	/**
	 * 显示左边图标
	 */
	public void setEditTextLeftIcon() {
		isLeftIconDrawableVisible = true;

		Drawable leftDrawable = null;

		Drawable rightDrawable = null;
		if (isClearDrawableVisible) {
			rightDrawable = mRightDrawable;
		}

		if (event == 0) {
			leftDrawable = getResources()
					.getDrawable(R.mipmap.edit_tag_brand_icon);
		} else if (event == 1) {
			leftDrawable = getResources()
					.getDrawable(R.mipmap.edit_tag_good_icon);
		}

		setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null,
				rightDrawable, null);
		setCompoundDrawablePadding(DensityUtils.dp2px(getContext(), 5));
	}

	private CallBackTagTextChangeEvent callBackTagTextChangeEvent;

	public CleanableEditText(Context context) {
		super(context);
		initView();
	}

	public CleanableEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public CleanableEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView() {
		// Index 2 is the right drawable, so a clear icon declared in XML is kept for reuse. The
		// right slot is then emptied until text appears.
		mRightDrawable = getCompoundDrawables()[2];
		addTextChangedListener(this);
		setOnFocusChangeListener(this);
		setClearDrawable(false);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The x range covers only the right drawable. With width 600, total right padding 70 and
		// plain right padding 20, taps between 530 and 580 clear the text. With no right drawable
		// the two paddings are equal and the range is empty.
		if (event.getAction() == MotionEvent.ACTION_UP
				&& event.getX() > getWidth() - getTotalPaddingRight()
				&& event.getX() < getWidth() - getPaddingRight()) {
			setText("");
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// Any edit drops the left icon, and the setClearDrawable call in afterTextChanged then
		// redraws without it.
		isLeftIconDrawableVisible = false;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		setClearDrawable(s.toString().length() > 0);
		// 作为搜索框(原ClearEditText)使用时没有设置回调
		if (event != -1 && callBackTagTextChangeEvent != null) {
			callBackTagTextChangeEvent.callBackTagTextChangeEvent(event,
					s.toString());
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// The clear button shows only with focus and non-empty text.
		boolean hasText = getText().toString().length() > 0;
		setClearDrawable(hasFocus && hasText);
	}

	/**
	 * 设置右侧‘X’按钮
	 * 
	 * @param visible
	 */
	private void setClearDrawable(boolean visible) {
		Drawable rightDrawable = null;
		Drawable leftDrawable = null;

		if (visible) {
			// Falls back to the built-in clear icon when none was given in XML.
			if (mRightDrawable == null) {
				mRightDrawable = getResources().getDrawable(
						R.mipmap.clean_edittext_icon);
			}
			rightDrawable = mRightDrawable;
			isClearDrawableVisible = true;
		} else {
			isClearDrawableVisible = false;
		}

		if (isLeftIconDrawableVisible) {
			if (event == 0) {
				leftDrawable = getResources().getDrawable(
						R.mipmap.edit_tag_brand_icon);
			} else if (event == 1) {
				leftDrawable = getResources().getDrawable(
						R.mipmap.edit_tag_good_icon);
			}
		}

		setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null,
				rightDrawable, null);
	}

	public interface CallBackTagTextChangeEvent {
		void callBackTagTextChangeEvent(int event, String content);
	}
}
