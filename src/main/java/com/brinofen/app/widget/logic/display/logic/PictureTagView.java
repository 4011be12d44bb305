/*
 * Shows a square picture with tags on it. The image view is fixed at screen width by screen width
 * when the view is built. setRelativeDatas loads the image with an animated Glide call and has the
 * container lay out tags with setTags, which maps them into its own square of screen width minus
 * 20dp.
 */
package com.brinofen.app.widget.logic.display.logic;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brinofen.app.R;
import com.brinofen.app.bean.display.TagInfo;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.manager.ImagePathConfig;
import com.brinofen.app.manager.image.GlideImageLoader;

import java.util.List;

/***
 *  标签点的背景图 展示
 */
public class PictureTagView extends RelativeLayout {

	private PictureTagContainerLayout mTagContainerLayout;
	private  ImageView mImageView;
	/**
	 * Full screen width in pixels, used for both sides of the image view.
	 */
	private int mDisplayWidth;

	public PictureTagView(Context context, AttributeSet attrs) {

		super(context, attrs);
		initViews(context);
	}

	public PictureTagView(Context context) {
		super(context);
		initViews(context);

	}

	/**
	 * 初始化视图
	 * @param context
	 */
	private void initViews(Context context) {
		//宽高为正方形
		mDisplayWidth = ScreenUtils.getScreenWidth(context);
		 LayoutInflater.from(context).inflate(R.layout.picture_tag_view_layout, this, true);
		mImageView = (ImageView)findViewById(R.id.picture_tag_view_imageview);
          mTagContainerLayout = (PictureTagContainerLayout)findViewById(R.id.picture_tag_view_tags);


		// The size is fixed whatever the source proportions; the x and y passed later only affect
		// tag placement.
		LayoutParams layoutParams = new LayoutParams(mDisplayWidth, mDisplayWidth);

		mImageView.setLayoutParams(layoutParams);


	}

	/**
	 * 图像地址
	 * @param imagePath
	 * @param x
	 * @param y
	 * @param tags
	 */
	public void setRelativeDatas(Activity activity,String imagePath,float x,float y,List<TagInfo> tags){
		GlideImageLoader.loadImageWithStringAnimate(activity, imagePath + ImagePathConfig.PATH_750, mImageView);
	      // The container hides all pooled tag views before placing these ones.
	      mTagContainerLayout.setTags(activity,x,y,tags);
	}
}
