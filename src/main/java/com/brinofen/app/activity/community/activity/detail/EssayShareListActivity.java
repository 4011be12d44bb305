/*
 * Shows a pager with two tabs for one category and supplies share parameters to the base share
 * activity. initializeViews reads the category id and name from the intent, builds the tab titles
 * and two fragments that both receive the id, and registers on EventBus. requestRelativeDatas
 * binds the adapter and indicator to those lists. A WebShareInfo posted on the bus is stored
 * together with its original target URL, and getShareParams rebuilds the final URL from that
 * stored base on every call, so repeated shares do not append the query twice.
 */
package com.brinofen.app.activity.community.activity.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseShareActivity;
import com.brinofen.app.activity.community.fragment.ShareBestFragment;
import com.brinofen.app.activity.community.fragment.ShareConernFragment;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.help.share.WebShareInfo;
import com.brinofen.app.help.SystemUtils;
import com.brinofen.app.widget.logic.koubei.master.ViewPagerIndicatorCategory;
import com.ypy.eventbus.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 点评列表
 *
 */
public class EssayShareListActivity extends BaseShareActivity{
	
	private ViewPagerIndicatorCategory mViewPagerIndicatorCategory;
	private ViewPager mViewPager;
	private Fragment mShareBestFragment;
	private Fragment mConernFragment;
	
	private List<String> mTabTitles;
	private List<Fragment> mTabFragmentContents;
	private TextView mTitle;
	private String mTitleTips;
	private String mClassId;
	private WebShareInfo mWebShareInfo;
	private String mBaseShareUrl;

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_essay_list_activity;
	}

	@Override
	protected void clearRequestTask() {
		// Stops bus delivery; onDestroy unregisters as well, so whichever path runs, no further
		// WebShareInfo events arrive.
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	protected void requestRelativeDatas() {
		// Uses the titles and fragments that initializeViews filled, so it needs those lists to
		// exist first.
		mViewPagerIndicatorCategory.setTabItemTitles(mTabTitles);
		mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
		mViewPagerIndicatorCategory.setViewPager(mViewPager, 0,true);
	}
	
	@Override
	protected WebShareInfo getShareParams() {
		// If no WebShareInfo event has arrived yet, nothing is modified and null is returned.
		modifyShareTargetUrl();
		return mWebShareInfo;
	}

	@Override
	protected void initializeViews() {
		super.initializeViews();
		// Registration is what lets onEventMainThread receive WebShareInfo posts.
		EventBus.getDefault().register(this);
		mTabTitles = new ArrayList<String>();
		mTabFragmentContents = new ArrayList<Fragment>();
		mClassId = getIntent().getStringExtra("clazz_id");
		mTitleTips = getIntent().getStringExtra("category_name");
		mViewPagerIndicatorCategory = (ViewPagerIndicatorCategory) findViewById(R.id.essay_share_list_viewpager_indicator);
		mViewPager = (ViewPager) findViewById(R.id.essay_share_list_viewpager);
		mShareBestFragment = new ShareBestFragment();
		mConernFragment = new ShareConernFragment();
		mTabTitles.add(getResources().getString(R.string.display_best_select_tip));
		mTabTitles.add(getResources().getString(R.string.display_concern_tip));
		// One Bundle is shared by both fragments, so each reads the same clazz_id argument.
		Bundle b = new Bundle();
		b.putString("clazz_id", mClassId);
		mShareBestFragment.setArguments(b);
		mConernFragment.setArguments(b);
		mTabFragmentContents.add(mShareBestFragment);
		mTabFragmentContents.add(mConernFragment);
		mTitle = (TextView) findViewById(R.id.app_action_bar_title);
		mTitle.setText(mTitleTips);
	}
	
	/**
	 * EventBus calls this on the main thread for each WebShareInfo post; a later post replaces
	 * both the info and the base URL.
	 */
	public void onEventMainThread(WebShareInfo event){
		mWebShareInfo = event;
		mBaseShareUrl = event.getShareTargetUrl();
	}
	
	/**
	 * Always starts from mBaseShareUrl, not the current target URL, so each call produces the same
	 * result.
	 */
	private void modifyShareTargetUrl(){
		if(mWebShareInfo != null){
			String shareUrl = mBaseShareUrl;
			try {
				// For example, class id "12" and category "A B" append "12&catename=A+B&tp=n". If
				// encoding throws, shareUrl stays the unmodified base.
				shareUrl += mClassId + "&catename=" + URLEncoder.encode(mTitleTips,"UTF-8")+"&tp=n";
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			mWebShareInfo.setDid(SystemUtils.getDeviceId());
			mWebShareInfo.setFrom(3);
			mWebShareInfo.setPrimarykey(mTitleTips);
			mWebShareInfo.setUserId(ZinTaoApplication.getUserId_2());
			mWebShareInfo.setShareTargetUrl(shareUrl);
		}
	}
	
	/**
	 * FragmentPagerAdapter
	 *
	 */
	class MyPagerAdapter extends FragmentPagerAdapter
	{

		public MyPagerAdapter(FragmentManager fm)
		{
			super(fm);
		}

		@Override
		public Fragment getItem(int position)
		{
			// Positions follow insertion order: 0 is the best-selection fragment and 1 is the
			// concern fragment.
			return mTabFragmentContents.get(position);
		}

		@Override
		public int getCount()
		{
			return mTabFragmentContents.size();
		}
	}
	
}
