/*
 * Pages through chat tips, one fragment per list entry. Each page is built from the whole list
 * plus its own index, and the list passed to the constructor must be non-null because getCount
 * reads its size.
 */
package com.brinofen.app.adapter.group;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.brinofen.app.bean.group.ChatTipListDataBean;
import com.brinofen.app.fragment.group.ChatTipsDetailFragment;

import java.util.List;

public class ChatTipsDetailAdapter extends FragmentPagerAdapter {
	private List<ChatTipListDataBean> listData;

	public ChatTipsDetailAdapter(FragmentManager fm,
			List<ChatTipListDataBean> listData) {
		super(fm);
		this.listData = listData;
	}

	@Override
	public Fragment getItem(int arg0) {
		// Passes the full list with the page index, e.g. page 2 of 5 receives all five entries and
		// index 2.
		return ChatTipsDetailFragment.newInstance(listData, arg0);
	}

	@Override
	public int getCount() {
		return listData.size();
	}


}
