/*
 * Builds a community page header: a banner as wide as the screen and half as tall, with a row of
 * tag images below it. setData gives the banner the slide images and, on a tap, forwards a copy of
 * the tapped slide to BannerForwardHelper. setDatas rebuilds the tag row with one rounded image
 * per slide, and setPlay starts or stops auto-play. The two data setters fill separate views and
 * may be called in either order.
 */
package com.brinofen.app.widget.logic.display.share;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.brinofen.app.R;
import com.brinofen.app.activity.community.manager.GlideRoundTransform;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.display.SlideInfo;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.help.banner.BannerForwardHelper;
import com.brinofen.app.manager.ImagePathConfig;
import com.brinofen.app.manager.image.GlideImageLoader;
import com.brinofen.app.widget.banner.RecyclerViewBanner;

import java.util.ArrayList;
import java.util.List;

public class CommunityHeaderView extends LinearLayout{

	private Context mContext;
	private RecyclerViewBanner mRecyclerViewBanner;
	private LinearLayout mLinearLayout;

	public CommunityHeaderView(Context context) {
		super(context);
		this.initLayout(context);
	}

	public CommunityHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initLayout(context);
	}

	public CommunityHeaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initLayout(context);
	}

	/**
	 * Every constructor calls this, so both child views exist before any setter runs; the banner
	 * is sized in code, e.g. a 1080 px screen gives a 1080 x 540 banner.
	 */
	private void initLayout(Context context) {
		mContext = context;
		LayoutInflater.from(context).inflate(
				R.layout.view_community_header_layout, this, true);
		mRecyclerViewBanner = (RecyclerViewBanner) findViewById(R.id.community_header_banner);
		mLinearLayout = (LinearLayout)findViewById(R.id.community_banner_tag);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.width =  ScreenUtils.getScreenWidth(context);
		layoutParams.height = ScreenUtils.getScreenWidth(context)/2;
		mRecyclerViewBanner.setLayoutParams(layoutParams);
	}
	
	/**
	 * Use banner.
	 *
	 * @param slideInfos the slide infos
	 * @param prefixString the prefix string
	 */
	public void setData(final List<SlideInfo> slideInfos, String prefixString){
		// A null or empty list returns early and leaves the banner data and listeners from any
		// earlier call in place.
		if(slideInfos==null || slideInfos.size()==0){
			return;
		}
		
		final List<String> imageUrl = new ArrayList<String>();
		int len = slideInfos.size();
		for (int i = 0; i < len; i++) {
			imageUrl.add(prefixString + slideInfos.get(i).getImageUrl());
		}
		
		mRecyclerViewBanner.setRvBannerData(imageUrl);
		mRecyclerViewBanner.isShowIndicator(true);
		mRecyclerViewBanner
				.setOnSwitchRvBannerListener(new RecyclerViewBanner.OnSwitchRvBannerListener() {

					@Override
					public void switchBanner(int position, AppCompatImageView imageView) {
						// imageUrl is built in the same order as slideInfos, so one banner
						// position indexes both lists; the 750 size suffix is added only when a
						// page is shown.
						String url = imageUrl.get(position);
						
						GlideImageLoader.loadImageWithStringAnimate(mContext, url + ImagePathConfig.PATH_750, imageView);
					}
				});
		
		mRecyclerViewBanner.setOnRvBannerClickListener(new RecyclerViewBanner.OnRvBannerClickListener() {
			@Override
			public void onClick(int position) {
				SlideInfo slideInfo = slideInfos.get(position);
				
				// Only the image URL, id, redirect, title and type are copied into a fresh
				// SlideInfo, so the helper receives just those five fields.
				SlideInfo tempSlideInfo = new SlideInfo();
				tempSlideInfo.setImageUrl(slideInfo.getImageUrl());
				tempSlideInfo.setInfoId(slideInfo.getInfoId());
				tempSlideInfo.setRedirec(slideInfo.getRedirec());
				tempSlideInfo.setTitle(slideInfo.getTitle());
				tempSlideInfo.setType(slideInfo.getType());
				
				BannerForwardHelper.forward2DiffWithType(getContext(), tempSlideInfo);
			}
		});
	}
	
	public void setPlay(List<SlideInfo> bannerInfos) {
		// A null list stops auto-play; any non-null list, even an empty one, starts it.
		if(mRecyclerViewBanner==null)return;
		if(bannerInfos==null){
			mRecyclerViewBanner.setRvAutoPlaying(false);
		}else{
			mRecyclerViewBanner.setRvAutoPlaying(true);
		}
	}
	
	public void setPlay(boolean isPlay) {
		mRecyclerViewBanner.setRvAutoPlaying(isPlay);
	}
	
	public void setDatas(final List<SlideInfo> slideInfos,String prefix){
		// Old tag images are removed first, so repeated calls replace the row instead of appending
		// to it.
		mLinearLayout.removeAllViews();
		int size = slideInfos.size();
		for(int index = 0;index<size;index++){
			ImageView imageView = new ImageView(mContext);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Each tag is 40% of the screen width and half as tall, e.g. 432 x 216 px on a 1080 px
			// screen, with a 16 px margin on every side.
			layoutParams.width = (int) (ScreenUtils.getScreenWidth(mContext)*0.4);
			layoutParams.height = layoutParams.width/2;
			layoutParams.setMargins(16, 16, 16, 16);
			imageView.setLayoutParams(layoutParams);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			mLinearLayout.addView(imageView);
			
			// Glide is bound to the application instance rather than this view's context; the 350
			// size variant is loaded with rounded corners and one placeholder for both loading and
			// error.
			Glide.with(ZinTaoApplication.getInstance()).load(prefix + slideInfos.get(index).getImageUrl() + ImagePathConfig.PATH_350)
			.transform(new GlideRoundTransform(mContext, 4))
			.placeholder(R.drawable.shape_place_holder_drawable)
			.error(R.drawable.shape_place_holder_drawable)
			.into(imageView);
			// index changes on each pass, so a final copy is captured for the listener, which
			// forwards the original SlideInfo rather than a copy.
			final int finalIndex = index;

			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					BannerForwardHelper.forward2DiffWithType(mContext,slideInfos.get(finalIndex));
				}
			});
		}
	}
}
