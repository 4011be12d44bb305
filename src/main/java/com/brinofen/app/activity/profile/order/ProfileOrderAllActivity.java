/*
 * Fills in ProfileOrderBaseActivity with the "ALL" tag, a ProfileOrderAllAdapter bound to the base
 * class's mPullExpandableListview, and order status 0. getShareParams only logs before returning
 * the base class's result.
 */
package com.brinofen.app.activity.profile.order;

import com.brinofen.app.adapter.profile.order.ProfileOrderAllAdapter;
import com.brinofen.app.adapter.profile.order.ProfileOrderBaseAdapter;
import com.brinofen.app.bean.help.share.WebShareInfo;
import com.brinofen.app.help.log.Logger;

public class ProfileOrderAllActivity extends ProfileOrderBaseActivity	{

	public static final String TAG = "ALL";
	
	@Override
	public ProfileOrderBaseAdapter getAdapter() {
		return new ProfileOrderAllAdapter(mPullExpandableListview, TAG, this);
	}
	
	@Override
	public String getTag() {
		return TAG;
	}
	
	@Override
	public int getCurrentOrderStatus() {
		return 0;
	}
	
	@Override
	protected WebShareInfo getShareParams() {
		Logger.e("所有的订单");
		return super.getShareParams();
	}
}
