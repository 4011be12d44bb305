/*
 * Builds the header of the featured list screen: a banner carousel with indicator dots, plus a
 * container for hot topics. The base class hands banner and hot-topic data to the two dealWith
 * methods. The header views are looked up once in getHeaderViewForListview, and the lifecycle,
 * banner and page-listener code all use those fields afterwards. The carousel auto-advances every
 * 3000 ms only while it has more than one slide. It starts on resume or when data arrives and
 * stops on pause.
 */
package com.brinofen.app.activity.display;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.brinofen.app.R;
import com.brinofen.app.activity.display.topic.TopicHotActivity;
import com.brinofen.app.adapter.SlidingAdapter;
import com.brinofen.app.bean.display.SlideInfo;
import com.brinofen.app.bean.display.SlideListInfo;
import com.brinofen.app.bean.display.topic.TopicInfo;
import com.brinofen.app.bean.display.topic.hot.TopicSlideInfo;
import com.brinofen.app.help.ScreenUtils;
import com.brinofen.app.widget.banner.ADViewPager;
import com.brinofen.app.widget.banner.DotViews;
import com.brinofen.app.widget.logic.display.HotTopicListLayout;
import com.brinofen.app.widget.logic.display.HotTopicView;

import java.util.List;

/**
 * 
 *  发现组页面：精选
 *  
 */
public class DisplayBestSelectActivity extends DisplayBaseShareListActivity {
	
	/** 轮播指示点 */
	private DotViews mDotViews;

	/** 轮播广告 */
	private ADViewPager mAdViewPager;
	
	/** 精选显示控件 */
	private HotTopicListLayout mHotContainer;
	
	/**
	 * Each of these three overrides answers true to the base class's question of whether to show
	 * that section on this screen.
	 */
	@Override
	protected boolean isShowConcernOption() {
		return true;
	}

	@Override
	protected boolean isShowBannerOption() {
		return true;
	}

	@Override
	protected boolean isShowBestSelect() {
		return true;
	}

	@Override
	public Activity getDialogContext() {
		return this;
	}

	/**
	 * The header is inflated with a null parent, so the root's XML layout params are not applied,
	 * hence the lint suppression.
	 */
	@SuppressLint("InflateParams")
	@Override
	protected View getHeaderViewForListview() {
		View headerView = LayoutInflater.from(this).inflate(R.layout.activity_display_best_select_header_layout, null);
		mDotViews = (DotViews) headerView.findViewById(R.id.activity_best_select_header_dots);
		mAdViewPager = (ADViewPager) headerView.findViewById(R.id.activity_best_select_header_banner);
		// These three fields are only set here, so the other methods need the header to have been
		// built first.
		mHotContainer = (HotTopicListLayout) headerView.findViewById(R.id.activity_best_select_header_hot_containers);
		
		// The banner fills the width and takes a 7:16 height; on a 1080 px wide screen that is
		// 1080 * 7 / 16 = 472.5, truncated to 472 px.
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, (int) (ScreenUtils.getScreenWidth(DisplayBestSelectActivity.this) * 7.0f / 16.0f));
	    mAdViewPager.setLayoutParams(lp);
		return headerView;
	}
	
	@Override
	protected void dealWithBannerDatas(SlideListInfo bannerInfo) {
		displayBannerDatas(bannerInfo);
	}

	@Override
	protected void dealWithHotTopicDatas(TopicSlideInfo hotTopicInfo) {
		// The hot-topic container renders the data itself instead of this activity building child
		// views.
		mHotContainer.setHotTopicRelativeDatas(this,hotTopicInfo);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The dot count equals the slide count, so a single-slide banner stays still and an
		// already running one is not restarted.
		if (!mAdViewPager.isPlaying()&&mDotViews.size()>1) {
			mAdViewPager.play(3000);
		}
	}

	@Override
	protected void onPause() {
		// Stopping here keeps the carousel from cycling while the screen is hidden, and onResume
		// restarts it.
		if (mAdViewPager.isPlaying()) {
			mAdViewPager.stop();
		}
		super.onPause();
	}
	
	/**
	 * 跳转至热点页面
	 * 
	 * @param view
	 */
	public void forward2HotTopic(View view) {
		Intent intent = new Intent(DisplayBestSelectActivity.this, TopicHotActivity.class);
		// With CLEAR_TOP, an existing TopicHotActivity in the task is brought forward and the
		// activities above it are removed.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	private void displayBannerDatas(SlideListInfo sliderInfo) {
		// An empty slide list leaves the previous banner, dots and listener untouched.
		if (sliderInfo.size() > 0) {
			mDotViews.setSize(sliderInfo.size());
			// The listener captures this count so that page positions wrap onto the new number of
			// dots.
			setPageListener(sliderInfo.size());
			String attachmentPath = sliderInfo.getAttachmentPath();
			List<SlideInfo> slideInfos = sliderInfo.getSlideInfos();
			SlidingAdapter slidingAdapter = new SlidingAdapter(this, attachmentPath, slideInfos);
			mAdViewPager.setAdapter(slidingAdapter);
			// Only more than one slide auto-plays; a single slide explicitly stops any running
			// carousel.
			if(sliderInfo.size() > 1)
				mAdViewPager.play(3000);
			else
				mAdViewPager.stop();
		}
	}
	
	private void displayTopicHotDatas(TopicSlideInfo topicHotInfo) {
		mHotContainer.removeAllViews();
		List<TopicInfo> topicIntos = topicHotInfo.getTopicInfos();
		if (topicIntos!=null&&topicIntos.size()>0) {
			int length = topicIntos.size();
			for (int i = 0;i < length;i++) {
				TopicInfo topicItem = topicIntos.get(i);
				if (topicItem!=null) {
					HotTopicView hotTopicView = new HotTopicView(this,i == length - 1);
					hotTopicView.displayTopicData(this,topicHotInfo.getAttachmentPath(),topicItem);
					mHotContainer.addView(hotTopicView);
				}
			}
		}else
			return;
	}
	
	private void setPageListener(final int size) {
		mAdViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Maps any page position onto a dot index from 0 to size-1; with 3 slides,
				// position 7 selects dot 7 % 3 = 1.
				int realPosition = position % size;
				mDotViews.select(realPosition);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}
}
