/*
 * Supplies the picture row of a share's detail list. After the row is reused or inflated,
 * bindDatas asks the PictureDetailTagView for a height that keeps the picture's proportions at
 * screen width. It sizes the view to screen width by that height, then passes it the picture
 * address, original size and tag list.
 */
package com.brinofen.app.adapter.display.shareDetail.viewholder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brinofen.app.R;
import com.brinofen.app.bean.display.DetailContentInfo;
import com.brinofen.app.widget.logic.display.logic.PictureDetailTagView;

public class ImageViewHolder {

	private PictureDetailTagView mPictureTagView;
	
	public ImageViewHolder(View view) {
		mPictureTagView = (PictureDetailTagView) view.findViewById(R.id.display_share_detail_group_image_tag_view);
	}
	
	//显示图片的view
	@SuppressLint("ViewTag")
	public static View getImageConvertView(LayoutInflater mInflater,
			View convertView, ViewGroup mParent, String mPath, int mScreenWidth, DetailContentInfo mDetailContentInfo) {
		
		// The holder is stored on the row under the layout id, so later calls with that row skip
		// both inflation and view lookup.
		ImageViewHolder mShareDetailGroupImageViewHolder = null;
		if (null != convertView && null != convertView.getTag(R.layout.display_share_details_group_image_layout)) {
			mShareDetailGroupImageViewHolder = (ImageViewHolder) convertView.getTag(R.layout.display_share_details_group_image_layout);
		} else {
			View mShareDetailGroupImageLayout = mInflater.inflate(R.layout.display_share_details_group_image_layout, mParent, false);
			mShareDetailGroupImageViewHolder = new ImageViewHolder(mShareDetailGroupImageLayout);
			mShareDetailGroupImageLayout.setTag(R.layout.display_share_details_group_image_layout, mShareDetailGroupImageViewHolder);
			convertView = mShareDetailGroupImageLayout;
		}
		
		
		//绑定数据
		bindDatas(mParent, mPath, mScreenWidth, mDetailContentInfo, mShareDetailGroupImageViewHolder);
		return convertView;
	}

	//绑定数据
	private static void bindDatas(ViewGroup mParent, String mPath, int mScreenWidth,
			DetailContentInfo mDetailContentInfo, ImageViewHolder mShareDetailGroupImageViewHolder) {
		
		//获取图片等比例缩放高度
		int mScaleViewHeight = mShareDetailGroupImageViewHolder.mPictureTagView.getScaleHeight(mScreenWidth, mDetailContentInfo.getWidth(), mDetailContentInfo.getHeight());
		//根据高度设置当前显示的view大小
		LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(mScreenWidth, mScaleViewHeight);
		// The size is replaced on every bind, so a recycled row takes the height of the picture
		// now shown instead of the previous one.
		mShareDetailGroupImageViewHolder.mPictureTagView.setLayoutParams(mLayoutParams);
		
		// The width and height passed here are the picture's original values, not the scaled view
		// size; the address is mPath followed directly by the pic value.
		mShareDetailGroupImageViewHolder.mPictureTagView.setRelativeDatas((Activity)mParent.getContext(), mPath + mDetailContentInfo.getPic(), mDetailContentInfo.getWidth(), mDetailContentInfo.getHeight(), mDetailContentInfo.getTagInfos());
	}
}
