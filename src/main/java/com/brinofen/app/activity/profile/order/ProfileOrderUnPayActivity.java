/*
 * Lists the orders awaiting payment by filling in ProfileOrderBaseActivity's hooks. It supplies a
 * ProfileOrderUnPayAdapter bound to the base list view, returns 1 as the current order status and
 * "UNPAY" as the tag, and logs before deferring share parameters to the base class.
 */
package com.brinofen.app.activity.profile.order;

import com.brinofen.app.adapter.profile.order.ProfileOrderBaseAdapter;
import com.brinofen.app.adapter.profile.order.ProfileOrderUnPayAdapter;
import com.brinofen.app.bean.help.share.WebShareInfo;
import com.brinofen.app.help.log.Logger;

/**
 * @description : 待支付列表
 */
public class ProfileOrderUnPayActivity extends ProfileOrderBaseActivity {
	public static final String TAG = "UNPAY";

	@Override
	public ProfileOrderBaseAdapter getAdapter() {
		return new ProfileOrderUnPayAdapter(mPullExpandableListview, TAG, this);
	}

	@Override
	protected WebShareInfo getShareParams() {
		Logger.e("待支付的订单");
		return super.getShareParams();
	}

	@Override
	public int getCurrentOrderStatus() {
		return 1;
	}

	@Override
	public String getTag() {
		return TAG;
	}
}
