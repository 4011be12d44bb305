/*
 * Shows a picture tag as a text label with a dot and a pulsing wave ring, and opens the tag's
 * share list when the label is tapped. The wave uses one shared AnimationSet, built on first use.
 * It restarts on mWave when a tag is set or when the view or its window becomes visible, and it is
 * cleared when either is hidden or the view leaves its window. setTagInfo sets the text, wires the
 * click and starts the wave, while initTag only changes the text.
 */
package com.brinofen.app.widget.logic.display.logic;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.display.tag.TagShareListActivity;
import com.brinofen.app.bean.display.TagInfo;

public class TagView extends RelativeLayout {

	/**
	 * Base period for the wave; multiplied by five it gives 3000 ms per cycle.
	 */
	private final int ANIMATIONEACHOFFSET = 600;
	private ImageView mWave;
	private ImageView mDots;
	private TextView tagTextView;
	private RelativeLayout mRelativeLayout;
	private ImageView imageTagRemove;

	public TagView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public TagView(Context context) {
		super(context);
		initViews(context);
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		
		// The inner layout is hidden and shown together with this view.
		mRelativeLayout.setVisibility(visibility);

		// Hiding drops both drawables and stops the wave, and showing loads
		// them again and restarts it.
		if (visibility == View.VISIBLE) { // 可见
			mWave.setImageResource(R.drawable.picture_tag_wave);
			mDots.setImageResource(R.drawable.picture_tag_head);
			wave(mWave);
		} else { // 不可见
			mWave.setImageDrawable(null);
			mDots.setImageDrawable(null);
			clearAnimation(mWave);
		}

	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		if (visibility == View.VISIBLE) {
			wave(mWave);
		} else {
			clearAnimation(mWave);
		}
	}

	/**
	 * Used before each restart and on hide or detach, so the endless wave does not keep running on
	 * a view that cannot be seen.
	 */
	private void clearAnimation(View view) {
		view.clearAnimation();
		Animation ani = view.getAnimation();
		if (ani != null) {
			ani.cancel();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the repeating wave before the view leaves its window.
		clearAnimation(mWave);
		super.onDetachedFromWindow();
	}

	private void initViews(Context context) {
		LayoutInflater.from(context).inflate(
				R.layout.tag_view_layout, this, true);
		mWave = (ImageView) findViewById(R.id.picture_tag_detail_wave);
		mDots = (ImageView) findViewById(R.id.picture_tag_detail_dot);
		tagTextView = (TextView) findViewById(R.id.picture_tag_detail_text);
		mRelativeLayout = (RelativeLayout) findViewById(R.id.picture_tag_detail_layout);

	}

	/**
	 * wave builds this once on its first call and reuses it for every restart, so its settings
	 * never change after that.
	 */
	private AnimationSet mAnimationSet;

	/**
	 * A null tagInfo changes nothing; otherwise both the label text and the click target come from
	 * its description.
	 */
	public void setTagInfo(final TagInfo tagInfo) {
		if (tagInfo != null) {
			tagTextView.setText(tagInfo.getDescription());
			wave(mWave);
			tagTextView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					forward2TagList(tagInfo);
				}
			});
		}
	}

	/**
	 * 跳转到标签列表
	 */
	private void forward2TagList(TagInfo tagInfo) {
		Intent intent = new Intent(getContext(), TagShareListActivity.class);
		// The description also serves as the tag name that the list screen receives.
		intent.putExtra("tag_name", tagInfo.getDescription());
		getContext().startActivity(intent);
	}
	
	private void wave(View view) {
		// Clearing first makes a wave that is already running start again from the beginning.
		clearAnimation(view);
		if (mAnimationSet == null) {
			mAnimationSet = new AnimationSet(true);
			// Scales from half to five times its size around the image centre while fading from
			// full to 10% opacity, so each ring grows and fades out.
			ScaleAnimation sa = new ScaleAnimation(0.5f, 5.0f, 0.5f, 5.0f,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			sa.setDuration(ANIMATIONEACHOFFSET * 5);
			sa.setRepeatCount(Integer.MAX_VALUE);

			AlphaAnimation aniAlp = new AlphaAnimation(1f, 0.1f);
			aniAlp.setRepeatCount(Integer.MAX_VALUE);
			// A duration set on the AnimationSet is pushed down to both child animations, so the
			// fade also lasts 3000 ms.
			mAnimationSet.setDuration(ANIMATIONEACHOFFSET * 5);

			mAnimationSet.addAnimation(sa);
			mAnimationSet.addAnimation(aniAlp);

		}

		view.startAnimation(mAnimationSet);
	}

	/**
	 * Changes only the text; unlike setTagInfo, it neither restarts the wave nor sets a click
	 * listener.
	 */
	public void initTag(TagInfo tagInfo) {
		tagTextView.setText(tagInfo.getDescription());
	}

	public void setTagRemoveVisibility(int visibility) {
		imageTagRemove.setVisibility(visibility);
	}
	
	public int getTagRemoveVisibility(){
		return imageTagRemove.getVisibility();
	}
	
	public ImageView getTagRemoveImage(){
		return imageTagRemove;
	}
	
}
