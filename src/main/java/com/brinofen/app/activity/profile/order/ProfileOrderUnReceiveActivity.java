/*
 * Lists the orders awaiting receipt by filling in ProfileOrderBaseActivity's hooks. It supplies a
 * ProfileOrderUnReceiveAdapter bound to the base list view, returns 3 as the current order status
 * and "UNRECEIVE" as the tag, and logs before deferring share parameters to the base class.
 */
package com.brinofen.app.activity.profile.order;

import com.brinofen.app.adapter.profile.order.ProfileOrderBaseAdapter;
import com.brinofen.app.adapter.profile.order.ProfileOrderUnReceiveAdapter;
import com.brinofen.app.bean.help.share.WebShareInfo;
import com.brinofen.app.help.log.Logger;

/**
 * @description : 待收货列表
 */
public class ProfileOrderUnReceiveActivity extends ProfileOrderBaseActivity {
	public static final String TAG = "UNRECEIVE";

	@Override
	public ProfileOrderBaseAdapter getAdapter() {
		return new ProfileOrderUnReceiveAdapter(mPullExpandableListview, TAG,
				this);
	}

	@Override
	protected WebShareInfo getShareParams() {
		Logger.e("待收货的订单");
		return super.getShareParams();
	}

	@Override
	public int getCurrentOrderStatus() {
		return 3;
	}

	@Override
	public String getTag() {
		return TAG;
	}
}
