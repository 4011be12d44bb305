/*
 * Shows up to five square images in a horizontal strip with no scroll bar, each opening a detail
 * screen for its entry. initViews builds one LinearLayout holding five image views and makes it
 * the scroll view's single child. setMasterRelativeDatas hides and clears all five. It then makes
 * one view visible and binds it for each list entry, up to five.
 */
package com.brinofen.app.widget.logic.koubei;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brinofen.app.activity.koubei.KouBeiMasterActivity;
import com.brinofen.app.bean.koubei.master.KouBeiMasterListInfo;
import com.brinofen.app.bean.koubei.master.MasterInfo;
import com.brinofen.app.help.DensityUtils;
import com.brinofen.app.manager.image.GlideImageLoader;

import java.util.List;

/**
 * 口袋分享页面使用的达人推荐横向view
 */
public class KouBeiMasterListLayout extends HorizontalScrollView {

	/**
	 * Sets both how many image views are created and how many entries are shown at most.
	 */
	private final int MAX_NUM = 5;
	
	private ImageView[] imageViews;
	private LinearLayout mLinearLayout;
	
	public KouBeiMasterListLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public KouBeiMasterListLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public KouBeiMasterListLayout(Context context) {
		super(context);
		initViews(context);
	}

	private void initViews(Context context) {
		this.imageViews = new ImageView[MAX_NUM];
		
		// One 10dp value serves as the strip's top and bottom padding and as the gap between
		// images.
		int padding = DensityUtils.dp2px(getContext(), 10.0f);
		setPadding(0, padding, 0, padding);
		
		mLinearLayout = new LinearLayout(context);
		// A HorizontalScrollView accepts only one direct child, so any existing children are
		// removed before the row is added.
		this.removeAllViews();
		mLinearLayout.removeAllViews();
		for(int i = 0; i < MAX_NUM; i++){
			imageViews[i] = getImageView(context, padding, i);
			mLinearLayout.addView(imageViews[i]);
		}
		
		addView(mLinearLayout);
		setHorizontalScrollBarEnabled(false);
		setOverScrollMode(View.OVER_SCROLL_NEVER);
	}
	
	private ImageView getImageView(Context context, int padding, int i){
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		int width = DensityUtils.dp2px(getContext(), 80.0f);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
		layoutParams.leftMargin = padding;
		// Only the last of the five images, index 4, also gets a right margin, so the strip ends
		// with the same gap it starts with.
		if(i == 4){
			layoutParams.rightMargin = padding;
		}
		imageView.setLayoutParams(layoutParams);
		return imageView;
	}

	public void setMasterRelativeDatas(Activity activity, KouBeiMasterListInfo listInfo){
		for(int i = 0; i < MAX_NUM; i++){
			// Every view starts hidden and empty. Slots without an entry, and a null info or null
			// list, therefore show nothing.
			imageViews[i].setImageBitmap(null);
			imageViews[i].setVisibility(View.GONE);
		}
		
		if(listInfo == null){
			return;
		}
		
		String attchmentPath = listInfo.getAttachmentPath();
		List<MasterInfo> masterInfos = listInfo.getMasterInfos();
		if(masterInfos == null){
			return;
		}
		
		// For example, eight entries show five images, and two entries leave views 2 to 4 hidden.
		int size = Math.min(masterInfos.size(), MAX_NUM);
		for(int i = 0; i < size; i++){
			displaySignalMaster(activity, attchmentPath, masterInfos, i);
		}
	}
	
	private void displaySignalMaster(final Activity activity, String attchmentPath, List<MasterInfo> masterInfos, int i){
		final MasterInfo masterInfo = masterInfos.get(i);
		if(masterInfo == null){
			return;
		}
		
		imageViews[i].setVisibility(View.VISIBLE);
		GlideImageLoader.loadImageWithString(activity, attchmentPath + masterInfo.getImg(), imageViews[i]);
		imageViews[i].setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, KouBeiMasterActivity.class);
				// The click passes the entry's sort value under "koubei_master_sort" and starts
				// from the activity passed in rather than from the view's context.
				intent.putExtra("koubei_master_sort", masterInfo.getMasterSort());
				activity.startActivity(intent);
			}
		});
	}
}
