/*
 * A brand introduction header: it inflates a layout with a logo, a name and a description, sizes
 * the logo from the screen width once at construction, and fills the three views on
 * resetBrandData. Every constructor goes through initLayout, which must find the views before
 * setLayoutParams touches the logo. Nothing is shown from data until resetBrandData succeeds.
 */
package com.brinofen.app.widget.logic.koubei;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.bean.koubei.brand.BrandShareListInfo;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.manager.image.GlideImageLoader;

public class BrandHeaderView extends LinearLayout {

	private ImageView mBrandLogo;
	private TextView mBrandName;
	private TextView mBrandDes;

	public BrandHeaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initLayout(context);
	}

	public BrandHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout(context);
	}

	public BrandHeaderView(Context context) {
		super(context);
		initLayout(context);
	}

	private void initLayout(Context context) {
		LayoutInflater.from(context).inflate(R.layout.activity_koubei_brand_header_layout, this, true);
		mBrandLogo = (ImageView) findViewById(R.id.brand_logo);
		mBrandName = (TextView) findViewById(R.id.brand_name);
		mBrandDes = (TextView) findViewById(R.id.brand_des);
		setLayoutParams(context);
	}

	private void setLayoutParams(Context context) {
		// This reuses the params set by inflation. The cast assumes the logo sits in a
		// LinearLayout in that layout, or it throws ClassCastException; new params are made only
		// when none exist.
		LinearLayout.LayoutParams imageViewLayoutParams = (LinearLayout.LayoutParams) mBrandLogo.getLayoutParams();
		if (imageViewLayoutParams == null) {
			imageViewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		if (imageViewLayoutParams != null) {
			// The logo width is 60% of the screen and its height 60% of that width; on a 1080px
			// screen that is 648px by (int) 388.8 = 388px.
			imageViewLayoutParams.width = (int) (ScreenUtils.getScreenWidth(context) * 0.6f);
			imageViewLayoutParams.height = (int) (ScreenUtils.getScreenWidth(context) * 0.6f * 0.6f);
			mBrandLogo.setLayoutParams(imageViewLayoutParams);
		}
	}

	/**
	 * 设置品牌介绍信息
	 * 
	 * @param share
	 */
	public void resetBrandData(BrandShareListInfo share,String imagePrefix) {
		// If any piece is missing, nothing is updated, so the previous name, description and logo
		// stay as they were rather than being half replaced.
		if (share == null || share.getBrandShareDataInfo() == null ||imagePrefix == null) {
			return;
		}
		mBrandName.setText(share.getBrandShareDataInfo().getNameCn());
		mBrandDes.setText(share.getBrandShareDataInfo().getBrandDes());
		// The URL is the prefix and the relative image path, joined by plain concatenation.
		GlideImageLoader.loadImageWithString(getContext(),
				imagePrefix + share.getBrandShareDataInfo().getImg(),mBrandLogo);
	}

}
