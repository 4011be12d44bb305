/*
 * Shows three tabs in a ViewPager under a ViewPagerIndicatorCategory header. initializeViews
 * builds the three fragments once and hands them to the adapter, and the title list is paired with
 * them by index.
 */
package com.brinofen.app.activity.profile;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.fragment.profile.GrassCheckFragment;
import com.brinofen.app.fragment.profile.GrassNoPassFragment;
import com.brinofen.app.fragment.profile.GrassSucceedFragment;
import com.brinofen.app.widget.logic.koubei.master.ViewPagerIndicatorCategory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProfileGrassNewActivity extends BaseActivity {
	private ViewPager mViewPager;
	private ViewPagerIndicatorCategory mIndicator;
	private List<Fragment> mTabContents = new ArrayList<Fragment>();
	/**
	 * Titles are matched to mTabContents by position, so both lists must keep the same order and
	 * length.
	 */
	private List<String> mDatas = Arrays.asList("待审核", "已通过", "未通过");

	@Override
	protected void clearRequestTask() {
	}

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_profile_grass;
	}

	@Override
	protected void requestRelativeDatas() {
	}

	@Override
	protected void registerListener() {
		super.registerListener();
	}

	@Override
	protected void initializeViews() {
		super.initializeViews();
		mViewPager = (ViewPager) findViewById(R.id.profile_grass_viewpager);
		mIndicator = (ViewPagerIndicatorCategory) findViewById(R.id.viewpager_indicator);

		mTabContents.add(new GrassCheckFragment());
		mTabContents.add(new GrassSucceedFragment());
		mTabContents.add(new GrassNoPassFragment());
		mIndicator.setTabItemTitles(mDatas);

		mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
		// Binds the indicator only after the adapter is set, and selects the first tab.
		mIndicator.setViewPager(mViewPager, 0);
	}

	/**
	 * FragmentPagerAdapter keeps its pages alive, so returning the prebuilt instances by index is
	 * enough.
	 */
	class MyPagerAdapter extends FragmentPagerAdapter {
		public MyPagerAdapter(FragmentManager fm) {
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
