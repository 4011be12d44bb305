/*
 * Fills one brand recommendation row with the brand name and hides the goods image, because brand
 * tags have no picture.
 */
package com.brinofen.app.adapter.plus.pictures;

import android.view.View;

import com.brinofen.app.bean.plus.picture.BrandTagRecommendDatas;

/**
 * 品牌推荐标签填充
 * 
 */
public class BrandTagRecommendAdapter extends TagRecommendAdapter<BrandTagRecommendDatas> {

	@Override
	protected void initDatas(int position, ViewHolder<BrandTagRecommendDatas> holder, BrandTagRecommendDatas datas,
			String attachment_path) {
		holder.txRecommendTag.setText(datas.getBrandName());
		// GONE rather than INVISIBLE, so the image takes no room in the shared row layout.
		holder.goods_image.setVisibility(View.GONE);
	}

}
