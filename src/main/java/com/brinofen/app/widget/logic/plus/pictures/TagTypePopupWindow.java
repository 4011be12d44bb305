/*
 * A full-screen popup offering two tag types, brand and text. Choosing one starts EditTagActivity
 * for a result, with the "tagType" extra set to 0 or 1, then closes the popup. The result returns
 * to the given Activity under PicturesConstant.REQUEST_CODE_FOR_TAG_NAME. A tap anywhere else on
 * the root view dismisses it.
 */
package com.brinofen.app.widget.logic.plus.pictures;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.plus.picture.EditTagActivity;
import com.brinofen.app.activity.plus.picture.PicturesConstant;
import com.brinofen.app.help.ScreenUtils;

public class TagTypePopupWindow extends PopupWindow implements View.OnClickListener {

	private final Activity mActivity;
	
	private int screenWidth;
	
	private TextView tagTypeBrand;
	private TextView tagTypeText;

	@SuppressLint("InflateParams") 
	public TagTypePopupWindow(Activity activity) {
		this.mActivity = activity;
		
		screenWidth = ScreenUtils.getScreenWidth(mActivity); 
		
		// Outside touches reach the popup, and with match-parent size the root's own listener
		// handles dismissal.
		setOutsideTouchable(true);
		View root = LayoutInflater.from(activity).inflate(R.layout.popup_window_tag_type, null, false);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isShowing()) {
					dismiss();
				}
			}
		});
		
		tagTypeBrand = (TextView) root.findViewById(R.id.tx_tag_type_brand);
		tagTypeBrand.setOnClickListener(this);
		//设置view 相对于屏幕宽度的控制
		setTagTopMargin(tagTypeBrand);
		
		tagTypeText = (TextView) root.findViewById(R.id.tx_tag_type_text);
		tagTypeText.setOnClickListener(this);
		
		setContentView(root);
	}
	
	private void setTagTopMargin(TextView view) {
		
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
		//设置 view 的 top margin 
		params.topMargin = screenWidth / 2 - 80;
		view.setLayoutParams(params);
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(mActivity, EditTagActivity.class);
		// Keeps -1 for any view id other than the two handled cases.
		int type = -1;
		switch (v.getId()) {
			case R.id.tx_tag_type_brand:
				type = 0;
				break;
				
			case R.id.tx_tag_type_text:
				type = 1;
				break;
		}
		
		intent.putExtra("tagType",type);
		mActivity.startActivityForResult(intent, PicturesConstant.REQUEST_CODE_FOR_TAG_NAME);
		// Dismissed right after launching, so the popup is gone when the result comes back.
		dismiss();
	}
}
