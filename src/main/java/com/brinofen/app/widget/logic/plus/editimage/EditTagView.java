/*
 * A tag marker: a dot image on one side and the tag text beside it. setTagInfo shows the marker
 * and sets its text from ImageUtils.getMixedTextAndImage. A private visibility overload chooses
 * the side from the tag's reverse value. With 0, the dot and text background sit on the left; any
 * other value uses the right. When hidden, both dot images are cleared.
 */
package com.brinofen.app.widget.logic.plus.editimage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.display.TagInfo;
import com.brinofen.app.help.DensityUtils;
import com.brinofen.app.help.picture.ImageUtils;

public class EditTagView extends RelativeLayout {

	private ImageView mDots;
	private ImageView mDotsRight;
	private TextView tagTextView;
	private RelativeLayout mRelativeLayout;
	private final int ANIMATIONEACHOFFSET = 600;
	private AnimationSet mAnimationSet;

	public EditTagView(Context context) {
		super(context);
		initViews(context);
	}

	public EditTagView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		LayoutInflater.from(context).inflate(R.layout.tag_view_edit, this, true);
		mDots = (ImageView)findViewById(R.id.fl_tag_head_left); 
		mDotsRight = (ImageView)findViewById(R.id.fl_tag_head_right); 
		tagTextView = (TextView) findViewById(R.id.picture_tag_detail_text);
		mRelativeLayout = (RelativeLayout) findViewById(R.id.picture_tag_detail_layout);
	}

	
	@SuppressLint("NewApi")
	private void setVisibility(int visibile,TagInfo info) {
		super.setVisibility(visibile);
		// The inner detail layout follows the outer view's visibility.
		mRelativeLayout.setVisibility(visibile);
		if (visibile == View.VISIBLE) {
			// info is read without a null check, so it must be non-null whenever visibile is
			// VISIBLE.
			if (info.getReverse()==0) {
				mDots.setImageResource(R.mipmap.picture_tag_head);
				tagTextView.setBackground(getResources().getDrawable(R.mipmap.picture_tag_text_left));
				// Clearing the unused side's dot leaves only one dot showing, even after the view
				// was last drawn reversed.
				mDotsRight.setImageDrawable(null);
			} else {
				mDotsRight.setImageResource(R.mipmap.picture_tag_head);
				mDots.setImageDrawable(null);
				tagTextView.setBackground(getResources().getDrawable(R.mipmap.picture_tag_text_right));
			}
			// Setting a drawable as background can replace the view's padding with the drawable's
			// own, so the 7dp side padding is applied again after each background change.
			tagTextView.setPadding(DensityUtils.dp2px(getContext(), 7), 0, DensityUtils.dp2px(getContext(), 7), 0);
		} else {
			// Hidden tags drop both dot images, so reuse starts from an empty state.
			mDotsRight.setImageDrawable(null);
			mDots.setImageDrawable(null);
		}
	}
	
	private void clearAnimation(View target) {
		target.clearAnimation();
		Animation mAnimation = target.getAnimation();
		if(mAnimation != null) {
			mAnimation.cancel();
		}
	}

	public void setTagInfo(TagInfo mTag) {
		// Visibility is set before the null check, so a null tag fails inside setVisibility before
		// reaching the text step.
		setVisibility(View.VISIBLE, mTag);
		if(mTag != null){
			tagTextView.setText(ImageUtils.getMixedTextAndImage(getContext(), mTag));
		}
	}
	

}
