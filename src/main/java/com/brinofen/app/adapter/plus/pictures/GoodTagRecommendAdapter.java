/*
 * Fills a goods recommendation row with the short name and a thumbnail loaded from the attachment
 * path plus the photo name. Tapping the thumbnail opens a single-image viewer with that same
 * joined path.
 */
package com.brinofen.app.adapter.plus.pictures;

import android.view.View;

import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.plus.picture.GoodTagRecommendDatas;
import com.brinofen.app.help.IntentUtils;
import com.brinofen.app.manager.image.GlideImageLoader;

/**
 * 商品推荐标签填充（需传入商品图片路径前缀）
 * 
 */
public class GoodTagRecommendAdapter extends TagRecommendAdapter<GoodTagRecommendDatas> {

	@Override
	protected void initDatas(int position, final ViewHolder<GoodTagRecommendDatas> viewHolder,
			final GoodTagRecommendDatas goodTagRecommendDatas, final String attachment_path) {
		// The image URL is the plain join attachment_path + photo, so the prefix must end where
		// the photo path begins.
		viewHolder.txRecommendTag.setText(goodTagRecommendDatas.getShortName());

		// 加载图片
		GlideImageLoader.loadAvatarImageWithString(ZinTaoApplication.getInstance().getAppContext(), attachment_path
				+ goodTagRecommendDatas.getPhoto(), viewHolder.goods_image);

		// The listener is set again on each bind, so a recycled row opens the photo of its current
		// item.
		viewHolder.goods_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 跳转至单页显示原图界面
				IntentUtils.toSingleBigImage(viewHolder.goods_image.getContext(), attachment_path
						+ goodTagRecommendDatas.getPhoto());
			}
		});
	}
}
