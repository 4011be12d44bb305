/*
 * Builds a new fragment for a tab position; any value other than 0 or 1, even a negative one,
 * gives TuidetuanFragment.
 */
package com.brinofen.app.fragment;

import android.support.v4.app.Fragment;

/**
 * 我的团的页面：组的团、参加的团、退的团（顺序与 R.array.tuan_names 一致）
 */
public class TuanFragmentFactory {

	public static Fragment createFragment(int position) {
		switch (position) {
		case 0:
			return new ZudetuanFragment();
		case 1:
			return new CanjiadetuanFragment();
		default:
			return new TuidetuanFragment();
		}
	}
}
