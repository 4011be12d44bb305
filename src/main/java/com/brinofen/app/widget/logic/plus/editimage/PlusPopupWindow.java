/*
 * Shows a screen-wide strip of three choices over an anchor view: add text, add a picture from the
 * album, or take a picture. It sends the chosen action to one of two callbacks. The position given
 * at construction picks the callback: -1 goes to the cover callback, and any other value goes with
 * that position to the edit-image callback.
 */
package com.brinofen.app.widget.logic.plus.editimage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brinofen.app.R;
import com.brinofen.app.activity.plus.editimage.CallBackEditImage;
import com.brinofen.app.help.DensityUtils;
import com.brinofen.app.help.ScreenUtils;

public class PlusPopupWindow extends PopupWindow implements View.OnClickListener{
	
	private View mPopView ;
	
	private RadioGroup rg_popup_addandedit ;
	
	private RadioButton mAddText ;

	private RadioButton mAddPic ;
	
	private RadioButton mTakePic ;
	
	private RadioGroup mRadioGroup ;
	
	private CallBackEditImage mCallBack ;
	
	private CoverItemView.CallBackCoverImage mCoverCallBack ;
	
	/**
	 * -1 marks the cover. Other values are passed unchanged to the edit-image callback as the item
	 * position.
	 */
	private int mCurrentClickPosition ;

	@SuppressLint("InflateParams")
	public PlusPopupWindow(Context context , View parent , CoverItemView.CallBackCoverImage coverCallback , CallBackEditImage callback , int currentPosition) {
		mPopView = LayoutInflater.from(context).inflate(R.layout.popup_addandedit_editimage, null);
		rg_popup_addandedit = (RadioGroup) mPopView.findViewById(R.id.rg_popup_addandedit);
		mAddText = (RadioButton) mPopView.findViewById(R.id.rb_addtext_popup);
		mAddPic = (RadioButton) mPopView.findViewById(R.id.rb_addpicture_popup);
		mTakePic = (RadioButton) mPopView.findViewById(R.id.rb_takepicture_popup);
		mRadioGroup = (RadioGroup) mPopView.findViewById(R.id.rg_popup_addandedit) ;
		mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				
			}
		});
		mCallBack = callback ;
		mCoverCallBack = coverCallback ;
		mCurrentClickPosition = currentPosition ;
		setContentView(mPopView);
		setFocusable(true);
		setOutsideTouchable(true);
		update();
		// On older platform versions PopupWindow needs a background before an outside touch can
		// dismiss it. A transparent one leaves the window's look unchanged.
		setBackgroundDrawable(new ColorDrawable(0x00000000));
		
		setAnimationStyle(R.style.popwin_anim_style);
		registerListner() ;
	}
	
	/**
	 * 注册监听
	 */
	private void registerListner() {
		mAddText.setOnClickListener(this);
		mAddPic.setOnClickListener(this);
		mTakePic.setOnClickListener(this);
	}
	
	/**
	 * Toggles the window: a call made while it is showing dismisses it instead.
	 */
	public void showPopupWindow(View view) {
		if (!this.isShowing()) {
			// Offsetting by minus the anchor's height lifts the popup so its top meets the
			// anchor's top, covering the anchor. The size is then forced to the screen width by 60
			// dp.
			this.showAsDropDown(view, 0, - view.getHeight());
			update(ScreenUtils.getScreenWidth(view.getContext()) , DensityUtils.dp2px(view.getContext(), 60));
		} else {
			this.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rb_addtext_popup:
			if (mCurrentClickPosition == -1) {
				mCoverCallBack.callBackAddTextFromCover() ;
			} else {
				mCallBack.callBackAddText(mCurrentClickPosition) ;
			}
			break;
		case R.id.rb_addpicture_popup :
			if (mCurrentClickPosition == -1) {
				mCoverCallBack.callBackAddPicFromCover() ;
			} else {
				mCallBack.callBackAddPicFromAlbum(mCurrentClickPosition) ;
			}
			break ;
		case R.id.rb_takepicture_popup :
			if (mCurrentClickPosition == -1) {
				mCoverCallBack.callBackTakePicFromCover() ;
			} else {
				mCallBack.callBackAddPicFromCamera(mCurrentClickPosition) ;
			}
			break ;
		default:
			break;
		}
		// Runs after any branch, so every click on the three buttons closes the window, whichever
		// callback ran.
		dismiss();
	}
}
