/*
 * Hosts a tabbed pager whose tab titles come from a string resource array and whose pages
 * GrassFragmentFactory builds from the tab position. All setup happens in onCreate, and the base
 * class hooks initVariable, initContent and prepareData are left empty.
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
import android.widget.TextView;

import com.brinofen.app.R;
import com.brinofen.app.activity.BasicActivity;
import com.brinofen.app.fragment.GrassFragmentFactory;
import com.brinofen.app.widget.fragmentviewpager.TabPageIndicator;
import com.brinofen.app.help.UIUtils;

public class ProfileGrassActivity extends BasicActivity implements ViewPager.OnPageChangeListener {
	private ImageView top_back;
	private TextView tv_tuan;
	private TabPageIndicator cao_tabs;
	private ViewPager cao_pager;
	@Override
	protected Context getContext() {
		return ProfileGrassActivity.this;
	}
	@Override
	protected Activity getActivity() {
		return ProfileGrassActivity.this;
	}
	@Override
	protected void prepareData() {
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mytuan);
		cao_tabs =(TabPageIndicator) findViewById(R.id.tuan_tabs);
		cao_pager =(ViewPager) findViewById(R.id.tuan_pager);
		top_back = (ImageView) findViewById(R.id.tuan_top_back);
		tv_tuan = (TextView) findViewById(R.id.tv_tuan);
		tv_tuan.setText("我的种草团");
		
		ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
		cao_pager.setAdapter(adapter);
		// The indicator must receive the pager after the adapter is set, because its tabs are
		// built from the adapter's titles.
		cao_tabs.setViewPager(cao_pager);
		// Page-change events go through the indicator to this activity, whose three callbacks do
		// nothing.
		cao_tabs.setOnPageChangeListener(this);
		
		top_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	@Override
	protected void initVariable() {
		
	}
	@Override
	protected void initContent() {
		
	}
	
	/**
	 * FragmentStatePagerAdapter can destroy pages that leave the screen and call getItem again, so
	 * the factory may run more than once for the same position.
	 */
	private class ViewPagerAdapter extends FragmentStatePagerAdapter {
		private String[] tab_names = UIUtils.getStringArray(R.array.zhongcao_names);

		public ViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}
		
		@Override
		public CharSequence getPageTitle(int position) {
			return tab_names[position];
		}

		@Override
		public Fragment getItem(int position) {
			return GrassFragmentFactory.createFragment(position);
		}

		@Override
		public int getCount() {
			// The tab count equals the number of titles, so the factory must accept every index
			// from 0 to that length minus one.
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
}
