/*
 * Shows the user's coupons in three swipeable tabs, one CouponFragment per title in mDatas, with a
 * tab indicator bound to a ViewPager. initVariable looks up the views and wires the back button.
 * initContent builds the fragments, hands them to a FragmentPagerAdapter and binds the indicator,
 * starting on the first tab. Tapping back finishes the activity.
 */
package com.brinofen.app.activity.sale.coupon;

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
import com.brinofen.app.activity.base.BasicActivity;
import com.brinofen.app.fragment.coupon.CouponFragment;
import com.brinofen.app.widget.logic.koubei.master.ViewPagerIndicatorCategory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的优惠卷主activity界面
 */
public class CouponActivity extends BasicActivity implements View.OnClickListener {

	private ViewPagerIndicatorCategory mIndicator;
	private ViewPager mViewPager;
	/**返回按钮*/
	private ImageButton imageTitleBack;
	/** fragment页签列表*/
	private List<Fragment> mTabContents = new ArrayList<>();
	/**
	 * Tab titles. Their order fixes the page type each fragment receives: index 0 gets "1", index
	 * 1 gets "2" and index 2 gets "3".
	 */
	private List<String> mDatas = Arrays.asList("未使用", "已使用", "已失效");
	public static final String COUPON_PAGE = "couponPage";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set before init() because the findViewById lookups in initVariable only
		// find views of a layout that is already in place.
		setContentView(R.layout.activity_coupon);
		init();
	}

	@Override
	protected void initVariable() {
		titleTV=(TextView)findViewById(R.id.title);
		imageTitleBack=(ImageButton)findViewById(R.id.title_back);
		imageTitleBack.setOnClickListener(this);
		mViewPager = (ViewPager) findViewById(R.id.vp_coupon);
		mIndicator = (ViewPagerIndicatorCategory) findViewById(R.id.viewpager_indicator_coupon);
	}

	@Override
	protected void prepareData() {


	}

	@Override
	protected void initContent() {
		titleTV.setText("优惠券");
		imageTitleBack.setVisibility(View.VISIBLE);

		// Builds one fragment per title and passes a 1-based page type as a string. For example, i
		// = 2 gives the fragment "3".
		for (int i = 0; i < mDatas.size(); i++) {
			Bundle args = new Bundle();
			args.putString(CouponConstants.KEY_BUNDLE_COUPON_PAGE_TYPE, String.valueOf((i + 1)));
			CouponFragment couponFragment = new CouponFragment();
			couponFragment.setArguments(args);
			mTabContents.add(couponFragment);
		}

		// 设置标题
		mIndicator.setTabItemTitles(mDatas);
		// 设置适配器
		mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
		// 设置ViewPager
		mIndicator.setViewPager(mViewPager, 0);
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected Activity getActivity() {
		return this;
	}

	@Override
	protected Context getContext() {
		return this;
	}


	/**
	 * Serves the prebuilt fragments from mTabContents, so the page count matches the number of
	 * titles.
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
