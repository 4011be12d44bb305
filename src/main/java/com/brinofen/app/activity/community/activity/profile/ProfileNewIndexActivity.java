/*
 * Shows two tabs, categories and brands, each backed by a fragment in a swipeable pager with a
 * title indicator. initializeViews builds two parallel lists, so index i in each list gives tab
 * i's title and its content. requestRelativeDatas then hands the titles to the indicator, gives
 * the pager an adapter that reads the fragment list, and binds the indicator to the pager. Every
 * field requestRelativeDatas uses is created in initializeViews, so that method must run first.
 */
package com.brinofen.app.activity.community.activity.profile;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.fragment.master.BrandFragment;
import com.brinofen.app.fragment.master.CategoryFragment;
import com.brinofen.app.widget.logic.koubei.master.ViewPagerIndicatorCategory;

import java.util.ArrayList;
import java.util.List;

public class ProfileNewIndexActivity extends BaseActivity {

	private List<String> mTabTitles;
	private List<Fragment> mTabFragmentContents;
	private Fragment mCategoryFragment;// 品类view
	private Fragment mBrandFragment;// 品牌view
	private ViewPagerIndicatorCategory mViewPagerIndicator;// 品类标题
	private ViewPager mCategoryViewPager;// 品类ViewPager

	@Override
	protected void clearRequestTask() {
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void requestRelativeDatas() {
		/** 设置标题 */
		mViewPagerIndicator.setTabItemTitles(mTabTitles);
		/** 设置adapter */
		mCategoryViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
		/** 设置ViewPager */
		mViewPagerIndicator.setViewPager(mCategoryViewPager, 0, true);
	}

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_profile_new_index_layout;
	}
	
	@Override
	protected void initializeViews() {
		super.initializeViews();
		mTabTitles = new ArrayList<String>();
		mTabFragmentContents = new ArrayList<Fragment>();
		mViewPagerIndicator = (ViewPagerIndicatorCategory)findViewById(R.id.cateory_viewpager_indicator);
		mCategoryViewPager = (ViewPager)findViewById(R.id.cateory_viewpager);
		mCategoryFragment = new CategoryFragment();
		mBrandFragment = new BrandFragment();
		
		// Titles and fragments are added in the same order, so position 0 is the category tab and
		// position 1 the brand tab in both lists.
		mTabTitles.add("品类");
		mTabTitles.add("品牌");
		
		mTabFragmentContents.add(mCategoryFragment);
		mTabFragmentContents.add(mBrandFragment);
	}
	
	/** 内部类——定义 FragmentPagerAdapter */
	class MyPagerAdapter extends FragmentPagerAdapter {
		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// getItem and getCount both read the fragment list built in initializeViews, so the
			// pager shows exactly its two fragments in list order.
			return mTabFragmentContents.get(position);
		}

		@Override
		public int getCount() {
			return mTabFragmentContents.size();
		}
	}
}
