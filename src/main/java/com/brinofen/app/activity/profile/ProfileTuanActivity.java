/*
 * Shows a screen of swipeable tabs whose titles come from the tuan_names string array and whose
 * pages come from TuanFragmentFactory by position, with a tab indicator bound to the pager and a
 * back image that closes the activity. All layout and wiring happen in onCreate; the other
 * base-class hooks and the page-change callbacks are left empty.
 */
package com.brinofen.app.activity.profile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.brinofen.app.R;
import com.brinofen.app.activity.base.BasicActivity;
import com.brinofen.app.fragment.TuanFragmentFactory;
import com.brinofen.app.widget.fragmentviewpager.TabPageIndicator;
import com.brinofen.app.help.UIUtils;

public class ProfileTuanActivity extends BasicActivity implements ViewPager.OnPageChangeListener{

	private ViewPager tuan_pager;
	private TabPageIndicator tuan_tabs;
	private ImageView tuan_top_back;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mytuan);
		
		tuan_tabs = (TabPageIndicator) findViewById(R.id.tuan_tabs);
		tuan_pager = (ViewPager) findViewById(R.id.tuan_pager);
		tuan_top_back = (ImageView) findViewById(R.id.tuan_top_back);
		
		// The pager's page count is the length of the title array, so each name in it adds a page.
		ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager()); 
		tuan_pager.setAdapter(adapter);
		tuan_tabs.setViewPager(tuan_pager);
		// Page changes are reported through the indicator once it is bound to the pager; this
		// activity ignores them.
		tuan_tabs.setOnPageChangeListener(this);
		
		tuan_top_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				finish();
			}
		});
	}
	
	@Override
	protected void prepareData() {
		
	}

	@Override
	protected void initVariable() {
		
	}

	/**
	 * View Pager Adapter
	 *
	 */
	private class ViewPagerAdapter extends FragmentStatePagerAdapter {
		
		 private String[] tab_names;

		public ViewPagerAdapter(FragmentManager fm) {
			super(fm);
			// Titles are read once here; getCount and getPageTitle both index this array.
			tab_names = UIUtils.getStringArray(R.array.tuan_names);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tab_names[position];
		}

		@Override
		public Fragment getItem(int position) {
			// Each page's fragment is built by position on demand; FragmentStatePagerAdapter may
			// destroy and rebuild pages as they leave view.
			return TuanFragmentFactory.createFragment(position);
		}

		@Override
		public int getCount() {
			return tab_names.length;
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int arg0) {
		
	}

	@Override
	protected void initContent() {
		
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
