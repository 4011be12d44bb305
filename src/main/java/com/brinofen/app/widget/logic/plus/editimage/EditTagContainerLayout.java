/*
 * A RelativeLayout that creates a fixed set of ten EditTagViews up front, all hidden, as its
 * children. Callers fetch the list and show the view at index i for tag i. hideAllTagViews resets
 * every slot to hidden before new tags are placed.
 */
package com.brinofen.app.widget.logic.plus.editimage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class EditTagContainerLayout extends RelativeLayout {

	private final int MAX_TAG_NUM = 10;
	private List<EditTagView> mPictureTagViews;

	public List<EditTagView> getmPictureTagViews() {
		return mPictureTagViews;
	}

	/**
	 * hideAllTagViews reads MAX_TAG_NUM entries, so a replacement list needs at least ten views.
	 * The views in a new list are not added as children here.
	 */
	public void setmPictureTagViews(List<EditTagView> mPictureTagViews) {
		this.mPictureTagViews = mPictureTagViews;
	}

	public EditTagContainerLayout(Context context) {
		super(context);
		initTagViews(context);
	}

	public EditTagContainerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initTagViews(context);
	}

	private void initTagViews(Context context) {
		mPictureTagViews = new ArrayList<EditTagView>(MAX_TAG_NUM);
		
		// Each view is added to the list and as a child in the same order, so list index and child
		// order match.
		for(int i = 0; i < MAX_TAG_NUM; i++){
			EditTagView view = new EditTagView(context);
			mPictureTagViews.add(view);
			view.setVisibility(View.GONE);
			addView(view);
		}
	}
	
	public void hideAllTagViews(){
		for(int i = 0; i < MAX_TAG_NUM; i++){
			EditTagView view = mPictureTagViews.get(i);
			view.setVisibility(View.GONE);
		}
	}
	
}
