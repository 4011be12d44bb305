/*
 * Shows group-buying orders as four swipeable tab pages. initFragmentList pairs four titles with
 * four MyGroupBookingFragment instances, passing each its index as the "groupon_bundle_type"
 * argument. The adapter serves those pages to the ViewPager, and the TabLayout is bound to that
 * pager so its tab labels come from the titles. clearRequestTask cancels the logistics loading
 * task held by OrderLogisticsManager.
 */
package com.brinofen.app.activity.profile.order;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.fragment.groupon.MyGroupBookingFragment;
import com.brinofen.app.manager.cargo.order.OrderLogisticsManager;

import java.util.ArrayList;

public class ProfileGrouponOrderActivity extends BaseActivity {
	
	private ViewPager mViewPager;
	private TabLayout mTablLayout;
	
	private ArrayList<Fragment> mFragments = new ArrayList<Fragment>(4);
	private ArrayList<String> mTitleList = new ArrayList<String>(4);


	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_profile_groupon_layout;
	}

	@Override
	protected void clearRequestTask() {
		OrderLogisticsManager.clearLoadOrderOrderLogisticsDatasTask();
	}
	
	@Override
	protected void requestRelativeDatas() {
		// mViewPager and mTablLayout are set in initializeViews, so that method must have run
		// before this one or these calls hit null.
		initFragmentList();
		MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
		mViewPager.setAdapter(adapter);
		// A limit of 3 on either side covers all four pages, so every fragment stays alive and
		// switching tabs does not rebuild any of them.
		mViewPager.setOffscreenPageLimit(3);
		adapter.notifyDataSetChanged();
		mTablLayout.setTabMode(TabLayout.MODE_FIXED);
		// This builds the tabs from the adapter's page titles and keeps tab selection and pager
		// position in step, so it must follow setAdapter.
		mTablLayout.setupWithViewPager(mViewPager);
	}

	@Override
	protected void initializeViews() {
		super.initializeViews();
		mTablLayout = (TabLayout) findViewById(R.id.tab_layout);
		mViewPager = (ViewPager) findViewById(R.id.viewpager);
		
	}

	@Override
	protected void registerListener() {
		super.registerListener();
	}
	
	
	/**
	 * Both lists grow by four on each call and share indexes, so the fragment at position i gets
	 * title i and bundle type String.valueOf(i), from "0" to "3".
	 */
	private void initFragmentList() {
		mTitleList.add("全部");
		mTitleList.add("等待成团");
		mTitleList.add("拼团成功");
		mTitleList.add("拼团失败");
		for(int i = 0; i < 4; i++) {
			MyGroupBookingFragment fragment = new MyGroupBookingFragment();
			Bundle bundle = new Bundle();
			bundle.putString("groupon_bundle_type", String.valueOf(i));
			fragment.setArguments(bundle);
			mFragments.add(fragment);
		}
	}

	
	/**
	 * Serves the prebuilt fragments by position; getCount and getPageTitle read lists of equal
	 * size, so every page has a title.
	 */
	public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

		public MyFragmentPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return mFragments.get(position);
		}

		@Override
		public int getCount() {
			return mFragments.size();
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			if (mTitleList != null)
				return mTitleList.get(position);
			return "";
		}
	}

	
}
