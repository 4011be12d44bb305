/*
 * Follow-lists screen with four tabs, users, albums, topics and shops, each shown by its own
 * fragment inside a ViewPager driven by a tab indicator. initializeViews builds the fragments,
 * their titles in the same order, and one Bundle carrying "user_id" and "t_user_id" shared by all
 * four, and registers the album and shop fragments with EventBus. requestRelativeDatas then wires
 * titles, adapter and indicator together, while clearRequestTask and onDestroy both unregister
 * those two fragments and cancel the list requests.
 */
package com.brinofen.app.activity.profile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.fragment.concern.ProfileConcernFragment;
import com.brinofen.app.fragment.concern.ProfileSpecialFragment;
import com.brinofen.app.fragment.concern.ProfileStoreFragment;
import com.brinofen.app.fragment.concern.ProfileTopicFragment;
import com.brinofen.app.help.log.Logger;
import com.brinofen.app.manager.help.app.PageStatisticsManager;
import com.brinofen.app.manager.profile.ProfileFansManager;
import com.brinofen.app.manager.profile.ProfileSpecialListManager;
import com.brinofen.app.manager.profile.ProfileTopicManager;
import com.brinofen.app.widget.logic.koubei.master.ViewPagerIndicatorCategory;
import com.umeng.analytics.MobclickAgent;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能说明：用户中心 粉丝列表
 * 
 */
public class ProfileFansListActivity extends BaseActivity{

	private ViewPager mViewPager;
	
	private String mUserId;
	
	private String tUserId;
	
	private ViewPagerIndicatorCategory mViewPagerIndicator;

	private List<Fragment> mTabFragmentContents;
	
	private ProfileConcernFragment mConcernFragment;
	
	private ProfileSpecialFragment mSpecialFragment;
	
	private ProfileTopicFragment mTopicFragment;
	
	private ProfileStoreFragment mStoreFragment;

	private List<String> mTabTitles;

	@Override
	protected void clearRequestTask() {
		// Both this and onDestroy unregister the two fragments registered in initializeViews.
		unregisterFragments();
		ProfileFansManager.clearProfileFansListDatasByPageTask();
		ProfileSpecialListManager.cancelTask();
		ProfileTopicManager.cancelTask();
	}

	@Override
	protected void onDestroy() {
		unregisterFragments();
		super.onDestroy();
	}

	private void unregisterFragments() {
		// The null checks cover the case where initializeViews never created the fragments.
		if (mSpecialFragment != null) {
			EventBus.getDefault().unregister(mSpecialFragment);
		}
		
		if(mStoreFragment != null){
			EventBus.getDefault().unregister(mStoreFragment);
		}
	}

	@Override
	protected void requestRelativeDatas() {
		// Titles are added in the same order as mTabFragmentContents, so tab index i labels
		// fragment i.
		mViewPagerIndicator.setTabItemTitles(mTabTitles);
		mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
		// Starts the indicator on tab 0, the users tab.
		mViewPagerIndicator.setViewPager(mViewPager, 0,true);
		
	}

	@Override
	protected void initializeViews() {
		super.initializeViews();
		tUserId=getIntent().getStringExtra("t_user_id");
		mUserId=getIntent().getStringExtra("user_id");
		Logger.e("klist"+mUserId+"tUserId"+tUserId);
		mViewPagerIndicator = (ViewPagerIndicatorCategory) findViewById(R.id.fans_list_viewpager_indicator);
		mViewPager = (ViewPager) findViewById(R.id.fans_list_viewpager);
		mTabFragmentContents = new ArrayList<Fragment>();
		mTabTitles = new ArrayList<String>();
		mConcernFragment = new ProfileConcernFragment();
		
		mSpecialFragment = new ProfileSpecialFragment();
		
		mTopicFragment = new ProfileTopicFragment();
		
		mStoreFragment = new ProfileStoreFragment();
	
		mTabTitles.add("用户");
		mTabTitles.add("专辑");
		mTabTitles.add("话题");
		mTabTitles.add("店铺");
	    // One Bundle instance is shared by all four fragments, so each receives the same two ids.
	    Bundle bundle=	new Bundle();
		bundle.putString("user_id", mUserId);
		bundle.putString("t_user_id", tUserId);
		mConcernFragment.setArguments(bundle);
		mSpecialFragment.setArguments(bundle);
		mTopicFragment.setArguments(bundle);
		mStoreFragment.setArguments(bundle);
		mTabFragmentContents.add(mConcernFragment);
		mTabFragmentContents.add(mSpecialFragment);
		mTabFragmentContents.add(mTopicFragment);
		mTabFragmentContents.add(mStoreFragment);
		// Only the album and shop fragments are registered for EventBus events here.
		EventBus.getDefault().register(mSpecialFragment);
		EventBus.getDefault().register(mStoreFragment);
		
		// A page is marked only when both ids are present: "4_2" when the viewed user is the
		// signed-in one, "1_8" otherwise.
		if(!TextUtils.isEmpty(tUserId) && !TextUtils.isEmpty(ZinTaoApplication.getUserId_2())){
			if(tUserId.equals(ZinTaoApplication.getUserId_2())){
				PageStatisticsManager.markPage(this,"t_user_id="+tUserId,"4_2");
			}else{
				PageStatisticsManager.markPage(this,"t_user_id="+tUserId,"1_8");
			}
		}
		
	}
	
	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_profile_fans_list_layout;
	}

	class MyPagerAdapter extends FragmentPagerAdapter {

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// FragmentPagerAdapter calls getItem only when a page's fragment is not yet in the
			// FragmentManager, so this event fires when a tab is first created, not on every
			// swipe.
			MobclickAgent.onEvent(ProfileFansListActivity.this, "my_follower_user_click");
			// Returns the instances built in initializeViews instead of creating new ones.
			return mTabFragmentContents.get(position);
		}

		@Override
		public int getCount() {
			return mTabFragmentContents.size();
		}
	}
	
}
