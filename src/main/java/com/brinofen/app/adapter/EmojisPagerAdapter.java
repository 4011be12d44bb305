package com.brinofen.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 表情分页
 */
public class EmojisPagerAdapter extends FragmentPagerAdapter {

	private List<EmojiconGridFragment> fragments;

	public EmojisPagerAdapter(FragmentManager fm, List<EmojiconGridFragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
