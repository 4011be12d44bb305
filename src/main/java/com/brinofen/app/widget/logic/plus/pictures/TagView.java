/*
 * Shows one picture tag: a text bubble with a marker on its left or right side, inflated from a
 * layout into this frame. initTagView sets the text from a TagInfo and then picks the side through
 * updateTagViewReverse, which can also be called alone when the tag flips. wave starts a growing,
 * fading pulse on any given view. translateReverse animates an integer from a start margin by an
 * offset and leaves applying each value to the caller's listener.
 */
package com.brinofen.app.widget.logic.plus.pictures;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.display.TagInfo;
import com.brinofen.app.help.DensityUtils;
import com.brinofen.app.help.picture.ImageUtils;

/**
 * 图片标签，跟随item左右移动的layout
 * 
 */
public class TagView extends FrameLayout {

	private TextView txTagText;

	private ImageView flTagViewHeadLeft;

	private ImageView flTagViewHeadRight;

	/**
	 * Built on the first wave call and reused by every later call, so all views pulsed through
	 * this tag share one animation object.
	 */
	private AnimationSet mAnimationSet;

	private TagInfo tagInfo;

	private static final int TRANSLATE_ANIMATION_DURATION = 100;

	private final int ANIMATIONEACHOFFSET = 600;

	public TagView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initView(context);
	}

	public TagView(Context context) {
		this(context, null);
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	private void initView(Context context) {
		// Attaching to this frame (true) makes the layout's root a child of this view, so the
		// findViewById calls below search this view's own tree.
		LayoutInflater.from(getContext()).inflate(R.layout.view_tag_view, this, true);

		txTagText = (TextView) findViewById(R.id.tx_tag_text);
		flTagViewHeadLeft = (ImageView) findViewById(R.id.fl_tag_view_head_left);
		flTagViewHeadRight = (ImageView) findViewById(R.id.fl_tag_view_head_right);
	}

	/**
	 * 添加数据及其view位置信息
	 * 
	 * @param tagInfo
	 */
	public void initTagView(TagInfo tagInfo) {
		this.tagInfo = tagInfo;

		txTagText.setText(ImageUtils.getMixedTextAndImage(getContext(), tagInfo));
		updateTagViewReverse(tagInfo);
	}

	/**
	 * 更新标签状态
	 * 
	 * @param info
	 */
	@SuppressLint("NewApi")
	public void updateTagViewReverse(TagInfo info) {
		// Reverse 0 puts the marker on the left and 1 on the right; any other value leaves the
		// markers and background as they were, though the padding below is still applied.
		if (info.getReverse() == 0) {
			if (flTagViewHeadLeft != null && flTagViewHeadRight != null) {
				flTagViewHeadLeft.setVisibility(View.VISIBLE);
				flTagViewHeadRight.setVisibility(View.GONE);
			}

			txTagText.setBackground(getResources().getDrawable(R.mipmap.picture_tag_text_left));
		} else if (info.getReverse() == 1) {
			if (flTagViewHeadLeft != null && flTagViewHeadRight != null) {
				flTagViewHeadLeft.setVisibility(View.GONE);
				flTagViewHeadRight.setVisibility(View.VISIBLE);
			}

			txTagText.setBackground(getResources().getDrawable(R.mipmap.picture_tag_text_right));
		}
		// Runs after setBackground because setting a drawable background can replace the view's
		// padding with the drawable's own; this sets 7dp on the left and right and zero at the top
		// and bottom.
		txTagText.setPadding(DensityUtils.dp2px(getContext(), 7), 0, DensityUtils.dp2px(getContext(), 7), 0);
	}

	/**
	 * 波浪动画
	 * 
	 * @param view
	 */
	public void wave(View view) {
		if (view == null) {
			return;
		}

		if (mAnimationSet == null) {
			mAnimationSet = new AnimationSet(true);

			// Scales from half size to five times size around the view's centre, while the alpha
			// step fades from fully opaque to 0.1; the set's 3000 ms duration also covers the
			// alpha step, which sets no duration of its own.
			ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 5, 0.5f, 5, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
					0.5f);
			scaleAnimation.setDuration(3000);
			scaleAnimation.setRepeatCount(Integer.MAX_VALUE);
			AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.1f);
			alphaAnimation.setRepeatCount(Integer.MAX_VALUE);
			mAnimationSet.setDuration(3000);
			mAnimationSet.addAnimation(scaleAnimation);
			mAnimationSet.addAnimation(alphaAnimation);

		}

		view.startAnimation(mAnimationSet);

	}

	/**
	 * 向左或向右缓慢移动
	 * 
	 * @param offset
	 * @param animatorUpdateListener
	 * @param animatorListener
	 */
	public void translateReverse(int startMargin, int offset, ValueAnimator.AnimatorUpdateListener animatorUpdateListener,
			AnimatorListenerAdapter animatorListener) {
		// Each call makes a new animator running from startMargin to startMargin + offset over 100
		// ms. For startMargin 20 and offset -30 the update listener sees values from 20 down to
		// -10, and it must apply them itself because this method moves no view.
		ValueAnimator valueAnimator = ValueAnimator.ofInt(startMargin, startMargin + offset);
		valueAnimator.addUpdateListener(animatorUpdateListener);
		valueAnimator.addListener(animatorListener);
		valueAnimator.setDuration(TRANSLATE_ANIMATION_DURATION);
		valueAnimator.start();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
	}

	private void clearAnimation(View view) {
		if (view == null) {
			return;
		}

		Animation animation;

		if (view.getAnimation() != null) {
			view.clearAnimation();
			animation = view.getAnimation();
		} else {
			animation = null;
		}

		if (animation != null) {
			animation.cancel();
		}

	}
}
