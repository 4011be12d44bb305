/*
 * Lists the orders awaiting shipment by filling in ProfileOrderBaseActivity's hooks. It supplies a
 * ProfileOrderUnSendAdapter bound to the base list view, returns 2 as the current order status and
 * "UNSEND" as the tag, and logs before deferring share parameters to the base class.
 */
package com.brinofen.app.activity.profile.order;

import com.brinofen.app.adapter.profile.order.ProfileOrderBaseAdapter;
import com.brinofen.app.adapter.profile.order.ProfileOrderUnSendAdapter;
import com.brinofen.app.bean.help.share.WebShareInfo;
import com.brinofen.app.help.log.Logger;

/**
 * @description : 待发货列表
 */
public class ProfileOrderUnSendActivity extends ProfileOrderBaseActivity {

	public static final String TAG = "UNSEND";

	@Override
	public ProfileOrderBaseAdapter getAdapter() {
		return new ProfileOrderUnSendAdapter(mPullExpandableListview, TAG, this);
	}

	@Override
	protected WebShareInfo getShareParams() {
		Logger.e("待发货的订单");
		return super.getShareParams();
	}

	@Override
	public int getCurrentOrderStatus() {
		return 2;
	}

	@Override
	public String getTag() {
		return TAG;
	}
}
