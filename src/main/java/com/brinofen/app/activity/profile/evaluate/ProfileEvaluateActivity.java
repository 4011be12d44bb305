/*
 * Shows two fragment pages under a tab indicator whose titles carry counts fetched from the server
 * for the current user. initializeViews creates the fragments, the pager and the plain titles.
 * requestRelativeDatas attaches the pager straight away and requests the counts, which rewrite the
 * titles when they arrive. Later EventBus events carrying a DataBean adjust the second count and
 * switch to the second page.
 */
package com.brinofen.app.activity.profile.evaluate;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BaseActivity;
import com.brinofen.app.application.ZinTaoApplication;
import com.brinofen.app.bean.profile.order.evaluate.ProfileEvaluateNumBean;
import com.brinofen.app.fragment.master.ProfileEvaluateFragment;
import com.brinofen.app.fragment.master.ProfileUnEvaluateFragment;
import com.brinofen.app.http.util.GsonHttpRequestProxy;
import com.brinofen.app.manager.profile.order.evaluate.EvaluateDeleteManager;
import com.brinofen.app.manager.profile.order.evaluate.ProfileEvaluateManager;
import com.brinofen.app.manager.profile.order.evaluate.ProfileEvaluateNumManager;
import com.brinofen.app.widget.logic.koubei.master.ViewPagerIndicatorCategory;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ProfileEvaluateActivity extends BaseActivity {
	
	/**
	 * Static so the static MyPagerAdapter can read it; initializeViews replaces it with a new list
	 * each time it runs.
	 */
	private static List<Fragment> mTabFragmentContents;
	
	private ViewPagerIndicatorCategory mViewPagerIndicator;
	private List<String> mTabTitles;
	private ViewPager mViewPager;
	
	private ProfileUnEvaluateFragment mProfileUnEvaluateFragment;
	private ProfileEvaluateFragment mProfileEvaluateFragment;
	/**
	 * Counts parsed from the server response; have is also adjusted by later EventBus events.
	 */
	private int mWait;
	private int have;
	
	@Override
	protected void clearRequestTask() {
		// Unregisters here and again in onDestroy.
		EventBus.getDefault().unregister(this);
		ProfileEvaluateManager.cancelTask();
		ProfileEvaluateNumManager.cancelTask();
		EvaluateDeleteManager.cancelTask();
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	protected void requestRelativeDatas() {
		ProfileEvaluateNumManager.loadNum(this, ZinTaoApplication.getUserId_2(), new GsonHttpRequestProxy.IHttpResponseCallback<ProfileEvaluateNumBean>() {

			@Override
			public void httpResponseSuccess(int requestCode,
					ProfileEvaluateNumBean bean) {
				// Titles change only for requestCode 0, status 1 and non-null data; the empty
				// error callback leaves the plain titles showing.
				if(bean!=null&&requestCode==0&&bean.getStatus()==1&&bean.getData()!=null){
					mTabTitles.clear();
					// Integer.parseInt throws NumberFormatException when a count string is not
					// numeric.
					mWait= (Integer.parseInt(bean.getData().getWait()));
					have= Integer.parseInt(bean.getData().getHave());
					mTabTitles.add("未评价  "+mWait);
					mTabTitles.add("已评价  "+have);
					mViewPagerIndicator.setTabItemTitles(mTabTitles);
					// Reattaching the pager makes the indicator redraw with the new titles, with
					// the first page selected.
					mViewPagerIndicator.setViewPager(mViewPager,0,true);
				}
			}

			@Override
			public void httpResponseEror(int requestCode, String errorMessage) {
				
			}
		});

		// This runs before the response arrives, so the pager first shows the plain titles added
		// in initializeViews.
		mViewPagerIndicator.setTabItemTitles(mTabTitles);
		mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
		mViewPagerIndicator.setViewPager(mViewPager,0,true);

	}

	@Override
	protected void initializeViews() {
		super.initializeViews();
		EventBus.getDefault().register(this);
		mProfileUnEvaluateFragment = new ProfileUnEvaluateFragment();
		mProfileEvaluateFragment = new ProfileEvaluateFragment();
		
		mTabFragmentContents = new ArrayList<Fragment>();
		mTabTitles = new ArrayList<String>();
		
		mViewPager = (ViewPager)findViewById(R.id.vp_master);
		mViewPagerIndicator = (ViewPagerIndicatorCategory)findViewById(R.id.vp_indicator);
		
		mTabFragmentContents.add(mProfileUnEvaluateFragment);
		mTabFragmentContents.add(mProfileEvaluateFragment);
		
		mTabTitles.add("未评价");
		mTabTitles.add("已评价");
	}

	@Override
	protected void registerListener() {
		super.registerListener();
		
	}

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_profile_evaluate_layout;
	}

	private static  class MyPagerAdapter extends FragmentPagerAdapter{
		
		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			
			// Positions follow the list order: 0 is ProfileUnEvaluateFragment and 1 is
			// ProfileEvaluateFragment.
			return mTabFragmentContents.get(position);
		}

		@Override
		public int getCount() {
			
			return mTabFragmentContents.size();
		}
		
	}
	/**
	 * EventBus calls this on the main thread for each posted DataBean. Its have value is added to
	 * the current count, so a posted "1" turns 3 into 4 and "-1" turns 3 into 2, while mWait is
	 * shown unchanged.
	 */
	public void onEventMainThread(ProfileEvaluateNumBean.DataBean dataBean) {
		if(dataBean!=null){
			mTabTitles.clear();
			have+=Integer.parseInt(dataBean.getHave());
			mTabTitles.add("未评价  "+mWait);
			// A negative total drops the number from the second title, so a have of -1 shows the
			// bare title.
			if(have>-1){
				mTabTitles.add("已评价  "+have);
			}else{
				mTabTitles.add("已评价");
			}
			mViewPagerIndicator.setTabItemTitles(mTabTitles);
			// Selects the second page, unlike the first page chosen after the initial load.
			mViewPagerIndicator.setViewPager(mViewPager,1,true);
		}
	}
}
