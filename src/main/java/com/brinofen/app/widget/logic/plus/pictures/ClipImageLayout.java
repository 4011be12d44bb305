/*
 * Stacks a zoomable image view and the crop grid overlay, both at full size. The grid is added
 * second, so it draws on top. Loading and cropping are passed to the image view.
 */
package com.brinofen.app.widget.logic.plus.pictures;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.brinofen.app.manager.image.GlideImageLoader;

/**
 * 提供滑动与缩放的图片裁剪布局
 */
public class ClipImageLayout extends RelativeLayout {

	private ClipZoomImageView mZoomImageView;

	private CustomGridView customGridView;

	public ClipImageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		mZoomImageView = new ClipZoomImageView(context);
		customGridView = new CustomGridView(context);

		android.widget.RelativeLayout.LayoutParams lp = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		android.widget.RelativeLayout.LayoutParams lp2 = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		addView(mZoomImageView, lp);

		addView(customGridView, lp2);
	}

	/**
	 * 裁切图片
	 * 
	 * @return
	 */
	public Bitmap clip() {
		// The crop result comes from the zoom view alone; the grid only draws.
		return mZoomImageView.clip();
	}

	public void setBitmap(Bitmap bitmap) {
		mZoomImageView.setImageBitmap(bitmap);
	}

	public void setBitmap(String path) {
		GlideImageLoader.loadImageWithString(getContext(), path, mZoomImageView);
	}

}
