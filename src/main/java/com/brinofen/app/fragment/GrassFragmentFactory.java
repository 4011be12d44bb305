/*
 * Maps a tab position to a new fragment: 0 and 1 give the first two pages, and any other value,
 * negatives included, gives Grass_WeitongguoFragment.
 */
package com.brinofen.app.fragment;

import android.support.v4.app.Fragment;

/**
 * 我的种草的页面：待审核、种草成功、未通过（顺序与 R.array.zhongcao_names 一致）
 */
public class GrassFragmentFactory {

	public static Fragment createFragment(int position) {
		switch (position) {
		case 0:
			return new Grasss_DaiShenheFragment();
		case 1:
			return new Grasss_ChenggongFragment();
		default:
			return new Grass_WeitongguoFragment();
		}
	}
}
