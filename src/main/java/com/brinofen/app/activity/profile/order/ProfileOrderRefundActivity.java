/*
 * Refund screen that reuses the shared order layout but loads nothing. Its data request, refresh
 * and reload hooks are empty, goods names and descriptions are null, no share data is offered, and
 * the click callbacks report clicks as not consumed.
 */
package com.brinofen.app.activity.profile.order;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.brinofen.app.R;
import com.brinofen.app.bean.help.share.WebShareInfo;

public class ProfileOrderRefundActivity extends ProfileOrderBaseActionActivity  {
	
	@Override
	protected void requestRelativeDatas() {
	}

	@Override
	protected int getCurrentLayoutId() {
		return R.layout.activity_profile_order_base_layout;
	}

	@Override
	protected void initializeViews() {
		super.initializeViews();
	}

	@Override
	protected void registerListener() {
		super.registerListener();
	}

	@Override
	public void onPullDownRefresh(AbsListView view) {
	}

	@Override
	public void reLoadOrderDatas() {
	}

	@Override
	public String getOrderGoodsDesc(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public String getOrderGoodsName(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	protected WebShareInfo getShareParams() {
		return null;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		return false;
	}

	/**
	 * Returning false here, unlike in the order list, leaves group taps to the list's default
	 * expand and collapse.
	 */
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		return false;
	}

}
