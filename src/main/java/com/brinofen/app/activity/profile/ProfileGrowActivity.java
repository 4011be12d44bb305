/*
 * Shows three fragment tabs in a ViewPager under a ViewPagerIndicatorCategory header, all set up
 * once in initializeViews. Fragments and titles are read by the same index, so their order ties
 * each title to its page.
 */
package com.brinofen.app.activity.profile;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.fragment.profile.GrowExitFragment;
import com.brinofen.app.fragment.profile.GrowGroupFragment;
import com.brinofen.app.fragment.profile.GrowJoinFragment;
import com.brinofen.app.widget.logic.koubei.master.ViewPagerIndicatorCategory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProfileGrowActivity extends BaseActivity {
	private ViewPager mViewPager;
	private ViewPagerIndicatorCategory mIndicator;
	/**
	 * Must list titles in the same order in which fragments are added to mTabContents below.
	 */
	private List<String> mDatas = Arrays.asList("我参的团", "我组的团", "退过的团");
	private List<Fragment> mTabContents = new ArrayList<Fragment>();

	@Override
	protected void clearRequestTask() {
	}

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_profile_grow;
	}

	@Override
	protected void requestRelativeDatas() {
	}

	@Override
	protected void initializeViews() {
		super.initializeViews();
		mViewPager = (ViewPager) findViewById(R.id.profile_grow_viewpager);
		mIndicator = (ViewPagerIndicatorCategory) findViewById(R.id.grow_viewpager_indicator);

		mTabContents.add(new GrowJoinFragment());
		mTabContents.add(new GrowGroupFragment());
		mTabContents.add(new GrowExitFragment());
		mIndicator.setTabItemTitles(mDatas);
		
		mViewPager.setAdapter(new MyGrowPagerAdapter(getSupportFragmentManager()));
		// The adapter is set first so the indicator can start on tab 0.
		mIndicator.setViewPager(mViewPager, 0);
	}

	/**
	 * getItem hands back the same prebuilt fragment for each index instead of creating a new one,
	 * and the count follows the list.
	 */
	class MyGrowPagerAdapter extends FragmentPagerAdapter {
		public MyGrowPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return mTabContents.get(position);
		}

		@Override
		public int getCount() {
			return mTabContents.size();
		}
	}

}
