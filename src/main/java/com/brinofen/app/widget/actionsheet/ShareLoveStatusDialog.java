/*
 * Shows a centered dialog whose heart image grows and fades, and the dialog closes itself when the
 * animation ends or is cancelled. onCreate inflates the layout and finds the image.
 * showLoveAnimation builds the animator set on its first call, then starts it. Because the set
 * targets the image view found in onCreate, showLoveAnimation must be called after the dialog has
 * been created.
 */
package com.brinofen.app.widget.actionsheet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import com.brinofen.app.R;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * 爱心状态显示框
 *
 */
public class ShareLoveStatusDialog extends BaseActionSheet {

	private View mContentView;
	private ImageView mImageView;
	/**
	 * Built once and reused, so later calls replay the same animation on the same view.
	 */
	private com.nineoldandroids.animation.AnimatorSet mAnimatorSet;

	public ShareLoveStatusDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);  
		setDialogParams();
	}
	
	public ShareLoveStatusDialog(Context context, int theme) {
		super(context, theme);
		setDialogParams();
	}
	
	public ShareLoveStatusDialog(Context context) { // dialog取消在结束动画之后结束
		this(context, R.style.style_action_sheet_dialog);
		setDialogParams();
	}
	
	
	@SuppressLint("InflateParams")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(mContentView == null) {
			mContentView = LayoutInflater.from(getContext()).inflate(R.layout.share_love_status_dialog_layout, null);
		}
		setContentView(mContentView);
		mImageView = (ImageView) mContentView.findViewById(R.id.share_love_status_dialog_love);
	} 
	
	// Show the Love
	public void showLoveAnimation() { 
		// Built on the first call only; the set keeps pointing at the mImageView found at that
		// time.
		if(mAnimatorSet == null) {
			setUpAnimation();
		}
		mAnimatorSet.start();
	}
	
	/**
	 * initialize dialog params
	 */
	private void setDialogParams() { 
		// Back and outside taps cannot close it, so only the animation's end or cancel dismisses
		// the dialog.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		this.getWindow().setGravity(Gravity.CENTER);
	}
	
	/**
	 * 爱心动画
	 */
	private void setUpAnimation() {
		mAnimatorSet = new AnimatorSet();
		// The six values are spread evenly over the run: scale goes 0.5, then 1.5, and reaches 3.2
		// by two fifths of the way, then holds; alpha falls from 1 to 0.1.
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(mImageView, "scaleX", 0.5f, 1.5f, 3.2f, 3.2f, 3.2f, 3.2f);
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(mImageView, "scaleY", 0.5f, 1.5f, 3.2f, 3.2f, 3.2f, 3.2f);
		ObjectAnimator alpha = ObjectAnimator.ofFloat(mImageView, "alpha", 1f, 0.7f, 0.5f, 0.4f, 0.3f, 0.1f);
		mAnimatorSet.playTogether(scaleX, scaleY, alpha);
		// The accelerate curve makes the early growth slow and the later frames fast within the
		// 900 ms.
		mAnimatorSet.setInterpolator(new AccelerateInterpolator());
		mAnimatorSet.setDuration(900);
		mAnimatorSet.addListener(new  Animator.AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animator) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animator animator) {

			}
			
			@Override
			public void onAnimationEnd(Animator animator) {
				// Closes the dialog when the animation finishes.
				dismiss();
			}
			
			@Override
			public void onAnimationCancel(Animator animator) {
				// A cancelled animation also closes the dialog.
				dismiss();
			}
		});
	}
}
