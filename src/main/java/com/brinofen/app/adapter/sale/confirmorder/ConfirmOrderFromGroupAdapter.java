/*
 * Passes the activity to BaseConfirmOrderSingleMerchantAdapter with CartGoods as its item type and
 * adds nothing else.
 */
package com.brinofen.app.adapter.sale.confirmorder;

import android.app.Activity;

import com.brinofen.app.bean.sale.CartGoods;

public class ConfirmOrderFromGroupAdapter extends BaseConfirmOrderSingleMerchantAdapter<CartGoods> {

	public ConfirmOrderFromGroupAdapter(Activity mActivity) {
		super(mActivity);
	}
}
