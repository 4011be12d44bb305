/*
 * Shows four order tabs in a ViewPager under a ViewPagerIndicatorCategory header. initializeViews
 * creates the four fragments once, in the same order as the titles in mDatas, and the adapter
 * serves them by position.
 */
package com.brinofen.app.activity.profile;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.fragment.profile.OrderAllFragment;
import com.brinofen.app.fragment.profile.OrderConsignmentFragment;
import com.brinofen.app.fragment.profile.OrderReceivingFragment;
import com.brinofen.app.fragment.profile.OrderWaitPayFragment;
import com.brinofen.app.widget.logic.koubei.master.ViewPagerIndicatorCategory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProfileOrderNewActivity extends BaseActivity {
	private ViewPager mViewPager;
	private ViewPagerIndicatorCategory mIndicator;
	private List<Fragment> mTabContents = new ArrayList<Fragment>();
	/**
	 * Four titles matched by index to the four fragments added in initializeViews; adding a tab
	 * means adding to both lists at the same position.
	 */
	private List<String> mDatas = Arrays.asList("所有订单","待付款","待发货","待收货");
	
	@Override
	protected void clearRequestTask() {
	}

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_profile_order;
	}

	@Override
	protected void requestRelativeDatas() {
	}
	
	@Override
	protected void initializeViews() {
		super.initializeViews();
		mViewPager = (ViewPager)findViewById(R.id.profile_order_viewpager);
		mIndicator = (ViewPagerIndicatorCategory)findViewById(R.id.order_viewpager_indicator);
		
		mTabContents.add(new OrderAllFragment());
		mTabContents.add(new OrderWaitPayFragment());
		mTabContents.add(new OrderConsignmentFragment());
		mTabContents.add(new OrderReceivingFragment());
		mIndicator.setTabItemTitles(mDatas);
		
		mViewPager.setAdapter(new OrderAdapter(getSupportFragmentManager()));
		// Starts on tab 0, the first fragment added.
		mIndicator.setViewPager(mViewPager, 0);
		
	}
	
	/**
	 * Returns the stored fragments rather than new ones, so getCount must stay equal to the number
	 * of fragments added.
	 */
	class OrderAdapter extends FragmentPagerAdapter{
		public OrderAdapter(FragmentManager fm) {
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
