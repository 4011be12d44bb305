/*
 * Shows a full-screen, untitled dialog with a transparent background whose only content is one
 * image resource, at 0.65 window alpha. Back presses and outside touches do not close it. A tap on
 * the image first calls the subclass hook setSharedPreferencesKey, then dismisses.
 */
package com.brinofen.app.widget.logic.plus.pictures;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.brinofen.app.R;

public abstract class GuideDialog extends Dialog implements
		android.view.View.OnClickListener {
	private int resId;

	public GuideDialog(Context context, int id) {
		this(context, 0, id);
	}

	/**
	 * textId is accepted but not stored; only the image resource id is kept.
	 */
	public GuideDialog(Context context, int textId, int id) {
		super(context, android.R.style.Theme_NoTitleBar);
		resId = id;
	}

	@SuppressLint("InflateParams")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View guideView = LayoutInflater.from(getContext()).inflate(
				R.layout.dialog_pictures_guide, null, false);
		
		((ImageView) guideView.findViewById(R.id.image_guide)).setImageResource(resId);

		Window window = getWindow();
		window.setBackgroundDrawableResource(android.R.color.transparent);
		WindowManager.LayoutParams lp = window.getAttributes();
		// Window alpha applies to the whole window, so the image and everything in it are drawn
		// partly see-through.
		lp.alpha = 0.65f;
		window.setAttributes(lp);
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		window.getDecorView().setPadding(0, 0, 0, 0);
		guideView.setOnClickListener(this);
		setContentView(guideView);
	}

	public abstract void setSharedPreferencesKey();

	@Override
	public void onClick(View arg0) {
		// The subclass hook runs before dismiss, while the dialog is still showing.
		setSharedPreferencesKey();
		dismiss();
	}
}
