/*
 * Shows an image received through the Intent in a box as wide as the screen and three quarters as
 * tall, converts each tag's coordinates from the image's source resolution into that box, and
 * places the first tag as a TagView on top of it. initializeViews finds the image view and
 * container, and requestRelativeDatas then uses both, so it depends on those lookups having run
 * first. The image item and the tag list arrive as Serializable extras under the same values
 * PicturesConstant defines for the beautified image item and the tags.
 */
package com.brinofen.app.activity.plus.picture;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.bean.album.ImageItem;
import com.brinofen.app.bean.display.TagInfo;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.help.picture.ImageUtils;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.widget.logic.plus.pictures.TagView;

import java.util.List;

public class TestTagActivity extends BaseActivity{

	private ImageView mImageView;
	private FrameLayout mFlContainer;
	
	@Override
	protected void clearRequestTask() {
		
	}

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_test_tag;
	}
	@Override
	protected void initializeViews() {
		super.initializeViews();
		mImageView = (ImageView) findViewById(R.id.image_tag);
		mFlContainer = (FrameLayout) findViewById(R.id.fl_tag_container);
		
		// Tapping the image logs its measured size, which can be compared with the box set up in
		// requestRelativeDatas.
		mImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Logger.e("mImageView.width"+view.getWidth());
				Logger.e("mImageView.height"+view.getHeight());
			}
		});
	}

	@Override
	protected void requestRelativeDatas() {
		Intent intent = getIntent();
		ImageItem imageItem = (ImageItem) intent.getSerializableExtra("imageItemFromBeautifyImage");
		List<TagInfo> tags=(List<TagInfo>) intent.getSerializableExtra("tags");
		// tags must be non-null and hold at least one entry, because the loop calls size() and the
		// placement below reads get(0).
		for(int i=0;i<tags.size();i++){
			TagInfo tagInfo = tags.get(i);
			// The target box equals the container sized below; on a 1080-pixel-wide screen it is
			// 1080 by 810.
			ImageUtils.resCoordinate2Target(tagInfo, tagInfo.getxPosition(), tagInfo.getyPosition(), 
					imageItem.getResWidth(), imageItem.getResHeight(), ScreenUtils.getScreenWidth(this), ScreenUtils.getScreenWidth(this)*0.75f);
		}
		//初始化图片显示
		LinearLayout.LayoutParams containerParams = (LinearLayout.LayoutParams) mFlContainer.getLayoutParams();
		// The cast needs the container's parent in the layout to be a LinearLayout.
		containerParams.width=ScreenUtils.getScreenWidth(this);
		// The cast truncates, so a 1081-pixel width gives 810.75 and a height of 810.
		containerParams.height=(int) (ScreenUtils.getScreenWidth(this)*0.75);
		mFlContainer.setLayoutParams(containerParams);
		FrameLayout.LayoutParams imageViewParams = (FrameLayout.LayoutParams) mImageView.getLayoutParams();
		imageViewParams.width=ScreenUtils.getScreenWidth(this);
		imageViewParams.height=(int) (ScreenUtils.getScreenWidth(this)*0.75);
		mImageView.setLayoutParams(imageViewParams);
		GlideImageLoader.loadEditImageWithString(this, imageItem.getImagePath(), mImageView);
		//初始化标签
		TagView tv = new TagView(this);
		TagInfo tagInfo = tags.get(0);
		tv.initTagView(tagInfo);
		mFlContainer.addView(tv);
		// The view is added before its params are read, because adding it to the FrameLayout gives
		// it FrameLayout params for this cast to accept.
		FrameLayout.LayoutParams tvParams = (FrameLayout.LayoutParams) tv.getLayoutParams();
		tvParams.leftMargin=tagInfo.getxRealPosition();
		tvParams.topMargin=tagInfo.getyRealPosition();
		tv.setLayoutParams(tvParams);
		
	}

	
}
