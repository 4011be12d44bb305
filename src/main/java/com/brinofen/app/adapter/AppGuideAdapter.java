/*
 * Supplies a FragmentPagerAdapter with one AppGuideFragment per drawable id in resIds, each built
 * from that page's id; the page count is the array length, so with one id the pager shows a single
 * page.
 */
package com.brinofen.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.brinofen.app.R;
import com.brinofen.app.fragment.AppGuideFragment;

public class AppGuideAdapter extends FragmentPagerAdapter{
	
	public static final int MAX_NUM = 1;
	
	private int[] resIds = new int[]{ R.drawable.app_guide_one};

	public AppGuideAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		return AppGuideFragment.newInstance(resIds[position]);
	}

	@Override
	public int getCount() {
		return resIds.length;
	}

}
