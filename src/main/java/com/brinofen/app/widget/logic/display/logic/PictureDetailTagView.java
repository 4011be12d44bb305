/*
 * Shows a picture scaled to a fixed display width with tag markers laid over it. initViews sets
 * the width to screen width minus 20dp, inflates the layout and finds the image view and the tag
 * container. setRelativeDatas sizes the image view from the source size x by y, loads the image
 * path plus a size suffix through GlideImageLoader, then gives the resulting height to the
 * container to place the tags. setRelativeDatasEssay does the same but can widen to the full
 * screen and cap the height.
 */
package com.brinofen.app.widget.logic.display.logic;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brinofen.app.R;
import com.brinofen.app.bean.display.TagInfo;
import com.brinofen.app.help.DensityUtils;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.manager.ImagePathConfig;
import com.brinofen.app.manager.image.GlideImageLoader;

import java.util.List;

public class PictureDetailTagView extends RelativeLayout {

	private ImageView mImageView;
	private PictureTagContainerLayout mTagContainerLayout;
	/**
	 * Width in pixels that the image and tags are laid out to: screen width minus 20dp, or full
	 * screen width after an essay call with a non-empty tag.
	 */
	private int mDisplayWith;
	private Context context;
	/**
	 * Only setRelativeDatasEssay assigns this, and setImageViewLayoutParams reads it, so a value
	 * set there also affects later setRelativeDatas calls.
	 */
	private String tag;
	public PictureDetailTagView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public PictureDetailTagView(Context context) {
		super(context);
		initViews(context);

	}

	/**
	 * 初始化视图
	 *
	 * @param context
	 */
	private void initViews(Context context) {
		this.context = context;
		//标签显示的宽度
		mDisplayWith = ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 20f);

		 // Inflating with attach set to true adds the children to this view, which is why
		 // findViewById below can find them.
		 LayoutInflater.from(context).inflate(R.layout.picture_tag_view_layout, this, true);
		mImageView = (ImageView) findViewById(R.id.picture_tag_view_imageview);
		mTagContainerLayout = (PictureTagContainerLayout) findViewById(R.id.picture_tag_view_tags);

	}

	/**
	 * 图像地址
	 * 使用图像初始化
	 *
	 * @param activity
	 * @param imagePath
	 * @param x
	 * @param y
	 * @param tags
	 */
	public void setRelativeDatas(Activity activity, String imagePath, float x, float y, List<TagInfo> tags) {
		int imageViewHeight = setImageViewLayoutParams(x, y);
		GlideImageLoader.loadImageWithString(activity, imagePath + ImagePathConfig.PATH_750, mImageView);
		mTagContainerLayout.setTagsByImage(activity, x, y, imageViewHeight, tags);
	}

	/**
	 * 图像地址
	 *
	 * @param activity
	 * @param imagePath
	 * @param x
	 * @param y
	 * @param tags
	 */
	public void setRelativeDatasEssay(Activity activity, String imagePath, float x, float y, List<TagInfo> tags,String tag) {
		// Must be stored before setImageViewLayoutParams runs, because that method reads it to
		// decide whether to cap the height.
		this.tag = tag;
		if (!TextUtils.isEmpty(tag)){
			mDisplayWith = ScreenUtils.getScreenWidth(activity);;
		}
		int imageViewHeight = setImageViewLayoutParams(x, y);
		Logger.e("yuantit"+imageViewHeight);
		GlideImageLoader.loadImageWithString(activity, imagePath + ImagePathConfig.PATH_750, mImageView);
		if (!TextUtils.isEmpty(tag) && tag.equals("ESSAYDETIAL")){
			// Example: y=1000, x=750 and a 1080 px screen give 1440; the cap is 1080*750/562 =
			// 1441 in integer maths, so 1440 is kept.
			int imageViewHeight2 =(int) ((int)(y)*ScreenUtils.getScreenWidth(activity)/x);
			if (imageViewHeight2>=ScreenUtils.getScreenWidth(activity)*750/562){
				imageViewHeight2 = ScreenUtils.getScreenWidth(activity)*750/562;
			}
			// Tags are placed against this capped height so they match the image view height set
			// in setImageViewLayoutParams.
			imageViewHeight = imageViewHeight2;
			Logger.e("tttcttt"+imageViewHeight2);

		}
		Logger.e("ccccc"+imageViewHeight);

		mTagContainerLayout.setTagsByImage(activity,x, y, imageViewHeight, tags);
	}

	/**
	 * 根据图像传入的宽高,改变此控件、图像、标签等相应的布局参数
	 *
	 * @param x
	 * @param y
	 */
	private int setImageViewLayoutParams(float x, float y) {
		int imageViewHeight = getScaleHeight(mDisplayWith, x, y);
		// Changing the existing params keeps any rules set by the inflated layout; new params are
		// built only when none exist.
		LayoutParams layoutParams = (LayoutParams)mImageView.getLayoutParams();
		if (null == layoutParams) {
			layoutParams = new LayoutParams(mDisplayWith, imageViewHeight);
		} else {
			layoutParams.width = mDisplayWith;
			layoutParams.height = imageViewHeight;
		}
		//最大高度
		if (!TextUtils.isEmpty(tag) && tag.equals("ESSAYDETIAL")){
			int imageViewHeight2 =(int) ((int)(y)*ScreenUtils.getScreenWidth(context)/x);
			if (imageViewHeight2>=ScreenUtils.getScreenWidth(context)*750/562){
				imageViewHeight2 = ScreenUtils.getScreenWidth(context)*750/562;
			}
			layoutParams.height = imageViewHeight2;
		}

		mImageView.setLayoutParams(layoutParams);
		// Returns the uncapped height even in essay mode, which is why setRelativeDatasEssay
		// computes the capped value again.
		return imageViewHeight;
	}

	/***
	 *
	 * @param width  :目标宽度
	 * @param imageWidth
	 * @param imageHeight
	 * @return
	 */
	public int getScaleHeight(int width, float imageWidth, float imageHeight) {
		// Keeps the aspect ratio with float division, e.g. width 1060 and a 750×1000 image give
		// 1413.
		return (int) (width * imageHeight / imageWidth);
	}
}
