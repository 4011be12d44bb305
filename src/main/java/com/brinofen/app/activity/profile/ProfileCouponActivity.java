/*
 * Shows the user's coupons in three swipeable tabs, one per title in mDatas, with an indicator
 * strip kept in step with the pager. initVariable finds the views, then initContent builds one
 * CouponFragment per title, installs the adapter and binds the indicator at tab 0. The title back
 * button closes the screen.
 */
package com.brinofen.app.activity.profile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.BasicActivity;
import com.brinofen.app.fragment.CouponFragment;
import com.brinofen.app.widget.logic.koubei.master.ViewPagerIndicatorCategory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 
 * 优惠劵container
 */
public class ProfileCouponActivity extends BasicActivity implements View.OnClickListener{
	
	private List<Fragment> mTabContents = new ArrayList<Fragment>();
	private ViewPager mViewPager;
	private ViewPagerIndicatorCategory mIndicator;
	/**
	 * Tab titles; their order sets each tab's position and the page number passed to its fragment.
	 */
	private List<String> mDatas = Arrays.asList("未使用", "已使用","已失效"); 
	private ImageButton imageTitleBack;
	public static final String COUPON_PAGE = "couponPage";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon);
		init();
	}

	@Override
	protected void prepareData() {

	}

	@Override
	protected void initVariable() {
		titleTV = (TextView) findViewById(R.id.title);
		imageTitleBack = (ImageButton) findViewById(R.id.title_back);
		imageTitleBack.setOnClickListener(this);
		mViewPager = (ViewPager) findViewById(R.id.vp_coupon);
		mIndicator = (ViewPagerIndicatorCategory) findViewById(R.id.viewpager_indicator_coupon);
	}

	@Override
	protected void initContent() {
		titleTV.setText("优惠券");
		imageTitleBack.setVisibility(View.VISIBLE);
		for (int i = 0; i < mDatas.size(); i++) 
        {  
            Bundle bundle = new Bundle();
            // Page numbers start at one: the second title, at index 1, gets "2".
            bundle.putString(COUPON_PAGE, String.valueOf(i+1));
            CouponFragment tabFragment = new CouponFragment();
            tabFragment.setArguments(bundle);
            mTabContents.add(tabFragment);
        }

		mIndicator.setTabItemTitles(mDatas);
		mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
		// The pager already has its adapter at this point, and the indicator starts on the first
		// tab.
		mIndicator.setViewPager(mViewPager, 0);
	}

	/**
	 * Serves the fragments built in initContent by position, so the tab count equals the number of
	 * titles.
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
			return mTabContents.get(position);
		}
		@Override
		public int getCount()
		{
			return mTabContents.size();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			this.finish();
			break;
		}
	}
	
	@Override
	protected Context getContext() {
		return this;
	}

	@Override
	protected Activity getActivity() {
		return this;
	}

}
